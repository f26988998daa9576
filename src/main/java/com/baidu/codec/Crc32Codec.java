package com.baidu.codec;

import java.util.zip.CRC32;

final class Crc32Codec extends CodecBase {

	public Crc32Codec(int width, int height) {
		mask = 0xFFFFFFFFL;
		step = 4;
		bitCount = 32;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public BitVector deflate(byte[] array, int offset, int length) {
		CRC32 crc = new CRC32 ();
		// A new CRC32 per call makes the result depend only on these bytes.
		crc.update(array, offset, length);
		return BitVector.fromLongs	(new long[] { crc.getValue() });
	}
}
