/*
 * Prints a class's reflective metadata to standard output under Chinese section headings. One
 * shared instance holds a single target class, set from a Class object or by loading a fully
 * qualified name. dump() then prints, in order, the superclass, interfaces, declared constructors,
 * fields, methods, nested classes with their methods, and class loader, and afterwards clears the
 * target. Each print helper can also be called on its own with any Class or reflection array.
 * Because the target lives on the shared instance, each dump must follow its own set call.
 */
package com.dallanor.common.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * 反射解析器,将类的父类、接口、构造函数、域、方法、内部类和类加载器信息打印到控制台
 */

public class ReflectionDumper {

    /**
     * Created eagerly. The setters return it, so calls can chain, e.g.
     * getInstance().loadTargetClass("java.lang.String").dump().
     */
    private  static ReflectionDumper instance = new ReflectionDumper();
    /**
     * The class that dump() describes. Null means no target has been set, or the last one was
     * already dumped.
     */
    private Class targetClass;

    private ReflectionDumper() {

    }

    public static ReflectionDumper getInstance() {
        return instance;
    }

    // 打印传递进来的对象的包名
    public void printPackage(Object object) {
        System.out.println("包名");
        System.out.println(object.getClass().getPackage());
    }

    // 打印Class对应的父类信息
    public void printSuperclass(Class<?> targetClass) {
        System.out.println("父类");
        // Keeps type arguments, so a class extending ArrayList<String> prints with <String>.
        // Returns null for Object, interfaces, primitives and void.
        Type genericSuperclass = targetClass.getGenericSuperclass();
        if (genericSuperclass == null) {
            System.out.println("无父类");
            return;
        }
        System.out.println(genericSuperclass);
    }

    // 打印Class对应的接口信息
    public void printInterfaces(Class<?> targetClass) {
        // 返回给定类或接口实现的接口
        Class<?>[] interfaces = targetClass.getInterfaces();
        System.out.println("接口");
        if (interfaces.length == 0) {
            System.out.println("无接口");
            return;
        }
        // Only interfaces declared directly by this class are listed, not ones inherited through
        // the superclass.
        for (Class anInterface : interfaces) {
            System.out.println(anInterface.getName());
        }
    }

    public ReflectionDumper setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        // Returns the singleton, which is the same object as this.
        return instance;
    }

    // 打印Class对应的field信息:每个成员打印结束需要换行
    public void printFields(Field[] fields) {
        System.out.println(" 域（成员）");
        if (fields.length == 0) {
            System.out.println("无域（成员）");
            return;
        }

        for (Field field : fields) {
            int modifiers = field.getModifiers();
            // Modifier.toString gives an empty string when there are no modifiers, so a
            // package-private field's line starts with a space.
            System.out.print(Modifier.toString(modifiers) + " ");
            // Class.toString adds a "class " or "interface " prefix, so a private String field
            // prints as "private class java.lang.String name".
            System.out.print(field.getType() + " ");
            System.out.println(field.getName());
        }

    }

    // 输出传递进来的参数类型，结束后换行
    public void printParameterTypes(Class[] parameterTypes) {

        System.out.print(" (");
        for (Class parameterType : parameterTypes) {
            // Each name is followed by three spaces, so parameters (int, String) print as " (int
            // java.lang.String   )".
            System.out.print(parameterType.getName() + "   ");
        }
        System.out.print(")");
        System.out.println();
    }

    // 打印targetClass的所有信息
    public void dump() throws ClassNotFoundException {

        Class targetClass = this.targetClass;
        // 未设置目标类时不输出
        if (targetClass == null) {
            return;
        }

        // 第一行，父类
        printSuperclass(targetClass);

        // 第二行，接口
        printInterfaces(targetClass);

        // 第三行，构造函数
        printConstructors(targetClass.getDeclaredConstructors());

        // 第四行，域（成员）
        printFields(targetClass.getDeclaredFields());
        // 第五行，方法
        printMethods(targetClass.getDeclaredMethods());

        // 第六行，内部类
        printInnerClasses(targetClass.getDeclaredClasses());

        // 第七行，类加载器
        printClassLoader(targetClass);

        // After clearing, a second dump() without setting a new target prints nothing.
        this.targetClass = null;

    }

    // 打印Class对应的method信息:修饰符、返回值类型、方法名和参数类型
    public void printMethods(Method[] methods) {
        System.out.println(" 方法");

        if (methods.length == 0) {
            System.out.println("无方法");
            return;
        }

        for (Method method : methods) {
            int modifiers = method.getModifiers();
            System.out.print(Modifier.toString(modifiers) + " ");
            // Printed via toString: "void" for void methods, and "class ..." for class return
            // types.
            System.out.print(method.getReturnType());
            System.out.print(" " + method.getName());
            // 输出参数类型参数
            printParameterTypes(method.getParameterTypes());
        }
    }

    // 打印Class对应的内部类信息: 包含内部类的方法信息
    public void printInnerClasses(Class[] classes) {
        System.out.println("内部类");
        if (classes.length == 0) {
            System.out.println("无内部类");
            return;
        }

        for (Class temptClass : classes) {
            System.out.println(temptClass.getName() + "{");
            // Goes one level deep. The fields, constructors and nested classes of inner classes
            // are not printed.
            printMethods(temptClass.getDeclaredMethods());

            System.out.println("}");
        }

    }

    // 打印Class对应的完整类名
    public void printClassName(Class<?> targetClass) {
        System.out.println(" 完整类名");
        System.out.println(targetClass.getName());
    }

    // 打印Class对应的包名
    public void printClassPackage(Class<?> targetClass) {
        System.out.println("包名");
        System.out.println(targetClass.getPackage());
    }

    // 打印Class对应的类加载器信息
    public void printClassLoader(Class<?> targetClass) {
        System.out.println(" 类载入器");
        // 由引导类加载器加载的类返回null
        ClassLoader classLoader = targetClass.getClassLoader();
        // Printing a null reference writes "null". Otherwise the output is the loader's
        // implementation class name, not the loader's own description.
        System.out.println(classLoader == null ? null : classLoader.getClass().getName());
    }

    // 打印targetClass中的构造函数信息:需要里面封装Modifier.toString(modifiers),Constructor.getName(),ParameterTypes
    // 传入元素为构造函数的数组
    public void printConstructors(Constructor[] constructors) {
        System.out.println(" 构造函数");

        if (constructors.length == 0) {
            System.out.println("无构造函数");
            return;
        }

        // 挨个的获得修饰符，类名，参数类型
        for (Constructor constructor : constructors) {
            int modifiers = constructor.getModifiers();
            System.out.print(Modifier.toString(modifiers));
            // Constructor.getName returns the fully qualified class name, not a simple name.
            System.out.print(" " + constructor.getName());
            printParameterTypes(constructor.getParameterTypes());
            // printParameterTypes already ends the line, so each constructor is followed by a
            // blank line, which methods are not.
            System.out.println();
        }

    }

    // 打印Class对应的完整类名 getSimpleName()不是完整类名
    public void printFullClassName(Object object) {
        System.out.println(" 完整类名");
        System.out.println(object.getClass().getName());
    }

    public Class<?> loadClass(String className) throws ClassNotFoundException {
        // Class.forName initializes the class, which runs its static initializers. It resolves the
        // name through this class's own loader.
        return Class.forName(className);
    }

    // 通过类的完整地址加载其Class对象
    public ReflectionDumper loadTargetClass(String className) throws ClassNotFoundException {
        // If loading throws, the assignment never happens and the previous target stays set.
        targetClass = loadClass(className);
        return instance;
    }


}
