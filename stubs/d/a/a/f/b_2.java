package d.a.a.f;

import android.content.Context;

import picker.wheel.core.util.DensityUtils;

/**
 * Stand-in for the wheel picker's DensityUtils under its obfuscated name (b_2).
 */
public class b_2 {

    /** dp转px */
    public static int I(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
