package d.a.a.e;

import android.content.Context;

import picker.wheel.core.dialog.PickerDialogConfig;

/**
 * Stand-in for the wheel picker's dialog config under its obfuscated name (b_2):
 * PickerDialogConfig's setters by their short names.
 */
public class b_2 extends PickerDialogConfig {

    public b_2(Context context) {
        super(context);
    }

    public void p0(boolean canLoop) {
        setCanLoop(canLoop);
    }

    public void A0(float first, float second, float third) {
        setColumnWeight(first, second, third);
    }

    public void q0(boolean textGradient) {
        setTextGradient(textGradient);
    }

    public void n0(int textSize) {
        setTextSize(textSize);
    }

    public void m0(int color) {
        setSelectedTextColor(color);
    }

    public void o0(int color) {
        setUnSelectedTextColor(color);
    }

    public void h0(boolean lineVisible) {
        setLineVisible(lineVisible);
    }

    public void l0(int count) {
        setVisibleItemCount(count);
    }
}
