/*
 * Keeps a 40-bit buffer that starts as all ones, merges input bits into chosen slices of it with a
 * bitwise operation, and exports the whole buffer as bytes.
 */
package com.baidu.codec;

class BitTransform {
	public static int	minLength	= 5;

	public static int	bufferSize	= 40;

	private BitVector		buffer;

	public BitTransform() {
		buffer = new BitVector(bufferSize);
		buffer.setRange
				(0, bufferSize, true);
	}

	public void transform(BitVector input, int offset, int length,
			int transformNumber) {
		int limit = offset + length;
		BitVector buff = buffer.getRange(offset, limit);
		// Codes 0 to 3 select and, or, xor and andNot, and any other code falls back to or.
		switch (transformNumber) {
		case 0:
			buff.and(input);
			break;
		case 1:
			buff.or(input);
			break;
		case 2:
			buff.xor(input);
			break;
		case 3:
			buff.andNot(input);
			break;
		default:
			buff.or(input);
			break;
		}

		for (int i = 0; i < length; ++i) {
			this.buffer.set	(offset + i,
					buff.get(i));
		}
	}

	public byte[] getOutput() {
		return buffer.toByteArray();
	}
}
