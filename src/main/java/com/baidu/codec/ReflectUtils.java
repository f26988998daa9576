package com.baidu.codec;

import java.lang.reflect.Method;

/**
 * Reflection helpers of the codec. decode decodes nothing: the names stay hidden, it hands back
 * what it is given.
 */
final class ReflectUtils {

	static String decode(String encoded) {
		return encoded;
	}

	static Method findMethod(Class<?> type, String name, Class<?>[] parameterTypes)
			throws NoSuchMethodException {
		return type.getMethod(name, parameterTypes);
	}

	static class ReflectException extends Exception {
		ReflectException(String message) {
			super(message);
		}
	}
}
