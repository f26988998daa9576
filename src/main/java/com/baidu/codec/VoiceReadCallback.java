/*
 * Codec that feeds the byte range into a new TipViewer and wraps its value as a single-long
 * BitVector.
 */
package com.baidu.codec;

final class VoiceReadCallback extends CodecBase {

	public VoiceReadCallback(int width, int height) {
		mask = 0xFFFFFFFFL;
		step = 4;
		bitCount = 32;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public BitVector deflate(byte[] array, int offset, int length) {
		TipViewer tip = new TipViewer ();
		tip.update(array, offset, length);
		return BitVector.fromLongs	(new long[] { tip.getValue() });
	}
}
