package com.baidu.codec;

import java.util.BitSet;

/**
 * A bit set (java.util.BitSet) with the range and factory names the codec calls.
 */
final class BitVector extends BitSet {

	public BitVector(int bitCount) {
		super(bitCount);
	}

	public static BitVector fromLongs(long[] words) {
		BitVector vector = new BitVector(words.length * 64);
		vector.or(BitSet.valueOf(words));
		return vector;
	}

	public void setRange(int from, int to, boolean value) {
		set(from, to, value);
	}

	public BitVector getRange(int from, int to) {
		BitVector range = new BitVector(to - from);
		range.or(get(from, to));
		return range;
	}
}
