package com.baidu.codec;

/**
 * The encoded names of the class and methods ReflectiveChecksumCodec loads by reflection. The encoded
 * constants are not in the code, and none are made up here: each name is empty, so the class is not
 * found and deflate takes its fallback.
 */
final class EncodedNames {

	static String encodedClassName() {
		return "";
	}

	static String encodedWriteMethodName() {
		return "";
	}

	static String encodedResultMethodName() {
		return "";
	}
}
