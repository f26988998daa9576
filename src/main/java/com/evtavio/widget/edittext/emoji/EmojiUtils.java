/*
 * Has no members; the private constructor only blocks instantiation.
 */
package com.evtavio.widget.edittext.emoji;

public final class EmojiUtils {
    private EmojiUtils() {
    }
}
