/*
 * Converts dp to pixels via the system display metrics, truncating: 10 dp at density 2.625 gives
 * 26.
 */
package app.voice.core.layout;

import android.content.res.Resources;
import android.util.TypedValue;

public class DpUtil {
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }
}
