package d.a.a.b;

import picker.wheel.core.config.WheelLineConfig;

/**
 * Stand-in for the wheel picker's line config under its obfuscated name (e_2): WheelLineConfig's
 * setters by their short names.
 */
public class e_2 extends WheelLineConfig {

    public void k(int color) {
        setColor(color);
    }

    public void j(int alpha) {
        setAlpha(alpha);
    }

    public void o(int thickness) {
        setThickness(thickness);
    }

    public void n(boolean shadowVisible) {
        setShadowVisible(shadowVisible);
    }
}
