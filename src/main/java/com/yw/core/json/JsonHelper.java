/*
 * Converts between org.json values and JsonBean objects, JList and JSet collections by reflection.
 * Each conversion switches on the hash of the target class name, so boxed and primitive forms of a
 * type share one branch, while String, nested beans and the two collection types get their own.
 * Beans and collections recurse through readField, writeField and the collection methods, taking
 * element classes from the field's generic type.
 */
package com.yw.core.json;

import com.velraria.core.utils.LogUtil;

import com.hz.sdk.core.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHelper {
    // hashCode() values of the supported type names
    private static final int TYPE_BOOLEAN_BOX_HASH   = 344809556;
    private static final int TYPE_BOOLEAN_PRIM_HASH  = 64711720;
    private static final int TYPE_BYTE_BOX_HASH      = 398507100;
    private static final int TYPE_BYTE_PRIM_HASH     = 3039496;
    private static final int TYPE_DOUBLE_BOX_HASH    = 761287205;
    private static final int TYPE_DOUBLE_PRIM_HASH   = -1325958191;
    private static final int TYPE_FLOAT_BOX_HASH     = -527879800;
    private static final int TYPE_FLOAT_PRIM_HASH    = 97526364;
    private static final int TYPE_INTEGER_BOX_HASH   = -2056817302;
    private static final int TYPE_INT_PRIM_HASH      = 104431;
    private static final int TYPE_LONG_BOX_HASH      = 398795216;
    private static final int TYPE_LONG_PRIM_HASH     = 3327612;
    private static final int TYPE_SHORT_BOX_HASH     = -515992664;
    private static final int TYPE_SHORT_PRIM_HASH    = 109413500;
    private static final int TYPE_STRING_HASH        = 1195259493;

    /**
     * cls must extend JsonBean and have a public no-argument constructor; otherwise the error is
     * logged and null returned. Null data also gives null, which is how an absent nested object
     * becomes a null field or element.
     */
    protected static JsonBean parseObject(JSONObject data, Class cls) {
        if (data != null) {
            try {
                JsonBean instance = (JsonBean) cls.newInstance();
                instance.parseJson(data);
                return instance;
            } catch (Throwable e) {
                LogUtil.logError(StringDecoder.decode("", "") + e);
            }
        }
        return null;
    }

    /**
     * A throw while filling discards the partial list and returns null; parseSet does the same for
     * JSet.
     */
    protected static JList parseList(JSONArray data, Class cls) {
        if (data != null) {
            try {
                JList list = new JList<>();
                list.fromJsonArray(data, cls);
                return list;
            } catch (Throwable e) {
                LogUtil.logError(StringDecoder.decode("", "") + e);
            }
        }
        return null;
    }

    protected static JSet parseSet(JSONArray data, Class cls) {
        if (data != null) {
            try {
                JSet set = new JSet<>();
                set.fromJsonArray(data, cls);
                return set;
            } catch (Throwable e) {
                LogUtil.logError(StringDecoder.decode("", "") + e);
            }
        }
        return null;
    }

    /**
     * Boxed numbers, Boolean and String elements are put unchanged and JsonBean elements as their
     * toJson object; for any other class, including primitive classes such as int.class, elements
     * are skipped, so the array can be shorter than the collection. No exception is caught here: a
     * null element of a bean class throws NullPointerException to the caller.
     */
    protected static void writeCollection(JSONArray arr, Collection datas, Class cls) {
        Iterator it = datas.iterator();
        while (it.hasNext()) {
            Object data = it.next();
            String name = cls.getName();
            switch (name.hashCode()) {
                case TYPE_INTEGER_BOX_HASH /*-2056817302*/:
                case TYPE_FLOAT_BOX_HASH /*-527879800*/:
                case TYPE_SHORT_BOX_HASH /*-515992664*/:
                case TYPE_BOOLEAN_BOX_HASH /*344809556*/:
                case TYPE_BYTE_BOX_HASH /*398507100*/:
                case TYPE_LONG_BOX_HASH /*398795216*/:
                case TYPE_DOUBLE_BOX_HASH /*761287205*/:
                case TYPE_STRING_HASH /*1195259493*/:
                    arr.put(data);
                    break;
                default:
                    if (JsonBean.class.isAssignableFrom(cls)) {
                        arr.put(((JsonBean) data).toJson());
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    /**
     * The opt accessors do not throw on a wrong type or JSON null but yield the library default,
     * such as 0 or false, which is then stored. An unsupported class adds nothing, so the
     * collection can be shorter than the array.
     */
    protected static void readCollection(JSONArray arr, Collection collection, Class cls) {
        for (int i = 0; i < arr.length(); i++) {
            String name = cls.getName();
            switch (name.hashCode()) {
                case TYPE_INTEGER_BOX_HASH /*-2056817302*/:
                    collection.add(Integer.valueOf(arr.optInt(i)));
                    break;
                case TYPE_FLOAT_BOX_HASH /*-527879800*/:
                    collection.add(Float.valueOf((float) arr.optDouble(i)));
                    break;
                case TYPE_SHORT_BOX_HASH /*-515992664*/:
                    // The cast narrows and wraps out-of-range values: 70000 becomes 70000 - 65536
                    // = 4464.
                    collection.add(Short.valueOf((short) arr.optInt(i)));
                    break;
                case TYPE_BOOLEAN_BOX_HASH /*344809556*/:
                    collection.add(Boolean.valueOf(arr.optBoolean(i)));
                    break;
                case TYPE_BYTE_BOX_HASH /*398507100*/:
                    // Wraps the same way: 300 becomes 300 - 256 = 44.
                    collection.add(Byte.valueOf((byte) arr.optInt(i)));
                    break;
                case TYPE_LONG_BOX_HASH /*398795216*/:
                    collection.add(Long.valueOf(arr.optLong(i)));
                    break;
                case TYPE_DOUBLE_BOX_HASH /*761287205*/:
                    collection.add(Double.valueOf(arr.optDouble(i)));
                    break;
                case TYPE_STRING_HASH /*1195259493*/:
                    collection.add(arr.optString(i));
                    break;
                default:
                    if (JsonBean.class.isAssignableFrom(cls)) {
                        // An entry that is not an object gives null here, and parseObject then
                        // adds a null element in its place.
                        collection.add(parseObject(arr.optJSONObject(i), cls));
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    /**
     * For numbers and booleans a missing or unconvertible key still assigns the library default
     * (0, NaN for floating types, false), overwriting the bean's own initial value. Each exception
     * is logged and swallowed, so parseJson goes on to the next field.
     */
    protected static void readField(JSONObject data, String key, Object obj, Field f) {
        try {
            Class cls = f.getType();
            String name = cls.getName();
            switch (name.hashCode()) {
                case TYPE_INTEGER_BOX_HASH /*-2056817302*/:
                case TYPE_INT_PRIM_HASH /*104431*/:
                    // Field.set unboxes this for an int field, so one branch serves both int and
                    // Integer.
                    f.set(obj, Integer.valueOf(data.optInt(key)));
                    return;
                case TYPE_DOUBLE_PRIM_HASH /*-1325958191*/:
                case TYPE_DOUBLE_BOX_HASH /*761287205*/:
                    f.set(obj, Double.valueOf(data.optDouble(key)));
                    return;
                case TYPE_FLOAT_BOX_HASH /*-527879800*/:
                case TYPE_FLOAT_PRIM_HASH /*97526364*/:
                    f.set(obj, Float.valueOf((float) data.optDouble(key)));
                    return;
                case TYPE_SHORT_BOX_HASH /*-515992664*/:
                case TYPE_SHORT_PRIM_HASH /*109413500*/:
                    f.set(obj, Short.valueOf((short) data.optInt(key)));
                    return;
                case TYPE_BOOLEAN_BOX_HASH /*344809556*/:
                case TYPE_BOOLEAN_PRIM_HASH /*64711720*/:
                    f.set(obj, Boolean.valueOf(data.optBoolean(key)));
                    return;
                case TYPE_BYTE_BOX_HASH /*398507100*/:
                case TYPE_BYTE_PRIM_HASH /*3039496*/:
                    f.set(obj, Byte.valueOf((byte) data.optInt(key)));
                    return;
                case TYPE_LONG_BOX_HASH /*398795216*/:
                case TYPE_LONG_PRIM_HASH /*3327612*/:
                    f.set(obj, Long.valueOf(data.optLong(key)));
                    return;
                case TYPE_STRING_HASH /*1195259493*/:
                    // A missing key or JSON null leaves the string field unchanged, unlike the
                    // numeric branches.
                    if (!data.isNull(key)) {
                        f.set(obj, data.optString(key));
                        return;
                    }
                    return;
                default:
                    if (JsonBean.class.isAssignableFrom(cls)) {
                        f.set(obj, parseObject(data.optJSONObject(key), cls));
                        return;
                    } else if (JList.class.equals(cls)) {
                        // Needs a declared element type such as JList<Foo>; on a raw JList
                        // getElementClass throws, the error is logged and the field is unchanged.
                        // An absent array sets the field to null.
                        f.set(obj, parseList(data.optJSONArray(key), getElementClass(f)));
                        return;
                    } else if (JSet.class.equals(cls)) {
                        f.set(obj, parseSet(data.optJSONArray(key), getElementClass(f)));
                        return;
                    } else {
                        return;
                    }
            }
        } catch (Throwable e) {
            LogUtil.logError(StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Null boxed numbers are written as 0 and null Booleans as false; null strings, beans and
     * collections are written as JSON null, so their key is still present. Fields of any other
     * type add no key.
     */
    protected static void writeField(JSONObject data, String key, Object obj, Field field) {
        Object value;
        try {
            value = field.get(obj);
            Class cls = field.getType();
            String name = cls.getName();
            switch (name.hashCode()) {
                case TYPE_INTEGER_BOX_HASH /*-2056817302*/:
                case TYPE_INT_PRIM_HASH /*104431*/:
                case TYPE_LONG_BOX_HASH /*398795216*/:
                case TYPE_LONG_PRIM_HASH /*3327612*/:
                case TYPE_BYTE_BOX_HASH /*398507100*/:
                case TYPE_BYTE_PRIM_HASH /*3039496*/:
                case TYPE_SHORT_BOX_HASH /*-515992664*/:
                case TYPE_SHORT_PRIM_HASH /*109413500*/:
                case TYPE_DOUBLE_BOX_HASH /*761287205*/:
                case TYPE_DOUBLE_PRIM_HASH /*-1325958191*/:
                case TYPE_FLOAT_BOX_HASH /*-527879800*/:
                case TYPE_FLOAT_PRIM_HASH /*97526364*/:
                    data.put(key, value == null ? 0 : value);
                    break;
                case TYPE_BOOLEAN_BOX_HASH /*344809556*/:
                case TYPE_BOOLEAN_PRIM_HASH /*64711720*/:
                    data.put(key, value == null ? false : value);
                    break;
                case TYPE_STRING_HASH /*1195259493*/:
                    data.put(key, value == null ? JSONObject.NULL : value);
                    break;
                default:
                    if (JsonBean.class.isAssignableFrom(cls)) {
                        data.put(key, value == null ? JSONObject.NULL : ((JsonBean) value).toJson());
                        return;
                    } else if (JList.class.equals(cls)) {
                        // Collection elements go through writeCollection with the class taken from
                        // the field's type argument.
                        data.put(key, value == null ? JSONObject.NULL : ((JList) value).toJsonArray(getElementClass(field)));
                        return;
                    } else if (JSet.class.equals(cls)) {
                        data.put(key, value == null ? JSONObject.NULL : ((JSet) value).toJsonArray(getElementClass(field)));
                        return;
                    } else {
                        return;
                    }
            }
        } catch (Throwable e) {
            // Also catches errors from nested conversions, such as a null element in a bean
            // collection; the key is then left out of data.
            LogUtil.logError(StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Returns Foo for a field declared JList<Foo>; throws ClassCastException for a raw field, or
     * when the argument is a wildcard or type variable rather than a plain class.
     */
    protected static Class getElementClass(Field f) {
        return (Class) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }
}
