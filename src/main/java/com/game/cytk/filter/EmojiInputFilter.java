package com.game.cytk.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.evtavio.widget.edittext.emoji.EmojiDisableEditText;

/** Drops emoji from typed or pasted text (the feedback field's filter). */
public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            if (EmojiDisableEditText.isEmoji(cp)) {
                if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
            } else if (kept != null) {
                kept.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return kept; // null keeps the input as typed
    }
}
