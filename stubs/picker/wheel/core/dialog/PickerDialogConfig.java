package picker.wheel.core.dialog;

import android.content.Context;

/**
 * Stand-in for the wheel picker's dialog config (PickerDialogConfig): the look of a picker
 * dialog's wheels. The callers build it but hand it to nothing, so it only keeps the values.
 */
public class PickerDialogConfig {
    private boolean canLoop;
    private float[] columnWeight;
    private boolean textGradient;
    private int textSize;
    private int selectedTextColor;
    private int unSelectedTextColor;
    private boolean lineVisible;
    private int visibleItemCount;

    public PickerDialogConfig(Context context) {
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setColumnWeight(float first, float second, float third) {
        this.columnWeight = new float[]{first, second, third};
    }

    public void setTextGradient(boolean textGradient) {
        this.textGradient = textGradient;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }
}
