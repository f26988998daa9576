/*
 * Computes a long checksum of a byte range through a class and two methods looked up by names from
 * ReflectUtils.decode. The nested helper resolves them once, at construction. Each deflate call
 * creates a fresh instance, writes the bytes to it and reads the result back. Any failure becomes
 * a fixed value.
 */
package com.baidu.codec;

import java.lang.reflect.Method;

final class ReflectiveChecksumCodec extends CodecBase {

	private static class ReflectiveDeflater {

		private ReflectiveDeflater() {
			loadMethods();
		}

		private Class					targetClass;

		private Method					writeMethod;

		private Method					resultMethod;

		// 创建对象
		private Object createInstance() throws IllegalAccessException,
				InstantiationException {
			return targetClass.newInstance();
		}

		// 加载 方法
		private void loadMethods() {
			// Load failures are only printed and leave the fields null, so later calls throw and
			// deflate returns its fallback value.
			try {
				targetClass = Class.forName(
						ReflectUtils.decode	(
								EncodedNames
										.encodedClassName()), true,
						Object.class.getClassLoader());

				String methodName = ReflectUtils.decode	(
						EncodedNames
								.encodedWriteMethodName());
				// The write method is matched on byte array, offset and length parameters; the
				// result method is looked up with null parameter types.
				writeMethod = ReflectUtils.findMethod	(targetClass,
						methodName, new Class[] { byte[].class, int.class,
								int.class });

				String mName = ReflectUtils.decode	(
						EncodedNames
								.encodedResultMethodName());
				resultMethod = ReflectUtils.findMethod	(targetClass,
						mName, null);
			} catch (Exception x) {
				x.printStackTrace();
			}
		}

		// 从反射方法中写入数据
		private void write(Object instance, byte[] input, int offset, int length)
				throws ReflectUtils.ReflectException {
			try {
				writeMethod.invoke(instance, input, offset, length);
			} catch (Exception x) {
				throw new ReflectUtils.ReflectException("");
			}
		}

		// 读取结果
		private long readResult(Object instance) throws ReflectUtils.ReflectException {
			try {
				// The return value is cast to Long, so a method returning another type ends in
				// ReflectException.
				return (Long) resultMethod.invoke (instance);
			} catch (Exception x) {
				throw new ReflectUtils.ReflectException("");
			}
		}
	}

	private ReflectiveDeflater	reflector;

	public ReflectiveChecksumCodec(int width, int height) {
		mask = 0xFFFFFFFFFFL;
		step = 4;
		bitCount = 32;
		this.width = width;
		this.height = height;

		reflector = new ReflectiveDeflater ();
	}

	@Override
	public BitVector deflate(byte[] array, int offset, int length) {
		long image;
		try {
			// A new instance per call keeps bytes from earlier calls out of this result.
			Object instance = reflector.createInstance ();
			reflector.write (instance, array, offset, length);
			image = reflector.readResult (instance);
		} catch (Exception ex) {
			// Any exception, including one from a class that never loaded, yields 0xFFFFFFFF
			// instead of propagating.
			image = 0xFFFFFFFFL;
		}
		return BitVector.fromLongs	(new long[] { image });
	}
}
