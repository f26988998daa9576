package com.baidu.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/** Voice SDK: the package's checksum codecs and its 40-bit transform. */
public class CodecTest {

    @Test
    public void codecsChecksumTheBytesAndTransformTheFortyBits() {
        byte[] input = "123456789".getBytes(StandardCharsets.US_ASCII);
        // CRC-32 check value of "123456789".
        assertEquals(BitSet.valueOf(new long[] {0xCBF43926L}), new Crc32Codec(8, 8).deflate(input, 0, input.length));
        // The reflective codec's class and method names stay encoded (not decoded): it falls back.
        assertEquals(BitSet.valueOf(new long[] {0xFFFFFFFFL}), new ReflectiveChecksumCodec(8, 8).deflate(input, 0, input.length));

        BitTransform contract = new BitTransform();
        BitVector bits = new BitVector(8);
        bits.set(1);
        bits.set(3);
        contract.transform(bits, 8, 8, 0);
        contract.transform(bits, 16, 8, 2);
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x0A, (byte) 0xF5, (byte) 0xFF, (byte) 0xFF}, contract.getOutput());
    }
}
