package com.baidu.codec;

import java.util.zip.CRC32;

/**
 * The 32-bit checksum VoiceReadCallback feeds (update, getValue): the JDK's CRC-32.
 */
final class TipViewer extends CRC32 {
}
