package picker.wheel.core.util;

import android.content.Context;

/**
 * Stand-in for the wheel picker's DensityUtils: dp to pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
