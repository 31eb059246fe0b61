/*
 * Static helper that converts dp to pixels from the context's display metrics.
 */
package spike.utils;

import android.content.Context;
import android.util.TypedValue;

public final class ResUtils {

    private ResUtils() {
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by density before rounding; 1 dp at density 1.5 gives 1.5,
        // rounded up to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
