/*
 * Derives integer start and end positions for items placed on lines described by a ViewStyle.
 * getItemOffset walks the lines to accumulate offsets. getStart and getEnd each use it for one
 * orientation and a rank multiple for the other, then add delay or maxValue. getItemPosition picks
 * the end for horizontal layouts and the start otherwise.
 */
package app.voice.core.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.animation.AnimationMode;
import com.meltara.speech.state.Orientation;
import com.meltara.speech.state.ViewStyle;

public class LayoutCalculator {
    // Walks the lines in order and returns the offset of the item at the given index,
    // or the total length when the index lies past the last line.
    public static int getItemOffset(@NonNull ViewStyle viewStyle, int index) {
        int lineCount = viewStyle.maxLines;
        int itemSize = viewStyle.rank;
        int spacing = viewStyle.position;
        int padding = viewStyle.padding;
        int offset = 0;
        for (int line = 0; line < lineCount; line++) {
            int itemOffset = offset + (itemSize + (spacing / 2));
            if (index == line) {
                return itemOffset;
            }
            offset = itemOffset + itemSize + padding + (spacing / 2);
        }
        // DROP mode reserves two more item sizes past the last line.
        return viewStyle.getAnimationMode() == AnimationMode.DROP ? offset + itemSize * 2 : offset;
    }

    public static int getEnd(@Nullable ViewStyle viewStyle, int index) {
        if (viewStyle == null) {
            return 0;
        }
        // Vertical layouts end at rank, tripled in DROP mode, whatever the index.
        int itemOffset = viewStyle.getOrientation() == Orientation.HORIZONTAL ? getItemOffset(viewStyle, index) : viewStyle.rank * (viewStyle.getAnimationMode() == AnimationMode.DROP ? 3 : 1);
        return itemOffset + viewStyle.maxValue;
    }

    public static int getItemPosition(@Nullable ViewStyle viewStyle, int index) {
        if (viewStyle == null) {
            return 0;
        }
        return viewStyle.getOrientation() == Orientation.HORIZONTAL ? getEnd(viewStyle, index) : getStart(viewStyle, index);
    }

    public static int getStart(@Nullable ViewStyle viewStyle, int index) {
        int rank;
        if (viewStyle == null) {
            return 0;
        }
        if (viewStyle.getOrientation() == Orientation.HORIZONTAL) {
            int rank2 = viewStyle.rank;
            rank = rank2 * (viewStyle.getAnimationMode() == AnimationMode.DROP ? 3 : 1);
        } else {
            rank = getItemOffset(viewStyle, index);
        }
        return rank + viewStyle.delay;
    }
}
