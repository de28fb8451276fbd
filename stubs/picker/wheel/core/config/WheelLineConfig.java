package picker.wheel.core.config;

import android.graphics.Color;

/**
 * Stand-in for the wheel picker's line config (WheelLineConfig): colour, alpha, thickness and
 * shadow of the lines between a wheel's items.
 */
public class WheelLineConfig {
    private int color = Color.LTGRAY;
    private int alpha = 255;
    private int thickness = 1;
    private boolean shadowVisible;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getThickness() {
        return thickness;
    }

    public boolean isShadowVisible() {
        return shadowVisible;
    }
}
