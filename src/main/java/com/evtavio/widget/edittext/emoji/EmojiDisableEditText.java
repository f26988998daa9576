package com.evtavio.widget.edittext.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An EditText that can refuse emoji input (setDisableEmoji, or the disableEmoji binding). */
public class EmojiDisableEditText extends AppCompatEditText {
    private final InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                } else if (kept != null) {
                    kept.appendCodePoint(cp);
                }
                i += len;
            }
            return kept; // null keeps the input as typed
        }
    };

    public EmojiDisableEditText(Context context) {
        super(context);
    }

    public EmojiDisableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiDisableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisableEmoji(boolean disable) {
        List<InputFilter> filters = new ArrayList<InputFilter>(Arrays.asList(getFilters()));
        filters.remove(emojiFilter);
        if (disable) filters.add(emojiFilter);
        setFilters(filters.toArray(new InputFilter[0]));
    }

    /** Emoji, pictographs, dingbats, variation selectors and joiners. */
    public static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D || cp == 0x20E3
                || (cp >= 0xE0020 && cp <= 0xE007F);
    }
}
