/*
 * Base for codecs that reduce a byte range to a BitVector; subclass constructors fill in
 * dimensions, mask, step and bit count.
 */
package com.baidu.codec;

abstract class CodecBase {

	protected int	width;

	protected int	height;

	protected long	mask;

	protected int	step;

	protected int	bitCount;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public abstract BitVector deflate(byte[] input, int offset, int length);

	public int getBitCount() {
		return bitCount;
	}
}
