/*
 * Holds the options that LazyKeyboard reads directly from these package-private fields. Every
 * setter returns this so calls can chain, and setType, setRandomKeys, setRandomOrder and
 * setShowPreview only forward to setKeyboardType, setRandom and setPreviewEnabled.
 */
package com.zenlemex.dumbo.widget.lazykeyboard;

/**
 * LazyKeyboard 的配置：键盘类型、数字是否随机排列、是否按键放大预览、是否安全模式（禁止截屏）、
 * 是否在点击键盘外时自动收起。
 */
public class KeyboardConfig {

    /**
     * The type defaults to NUMBER and the four flags default to false, so a bare config gives a
     * fixed-order keypad with no preview, secure mode or auto-hide.
     */
    KeyboardType keyboardType = KeyboardType.NUMBER;
    boolean random;
    boolean preview;
    boolean secure;
    boolean autoHide;

    public KeyboardConfig setKeyboardType(KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
        return this;
    }

    public KeyboardConfig setType(KeyboardType keyboardType) {
        return setKeyboardType(keyboardType);
    }

    public KeyboardConfig setRandom(boolean random) {
        this.random = random;
        return this;
    }

    public KeyboardConfig setRandomKeys(boolean random) {
        return setRandom(random);
    }

    public KeyboardConfig setRandomOrder(boolean random) {
        return setRandom(random);
    }

    public KeyboardConfig setPreviewEnabled(boolean preview) {
        this.preview = preview;
        return this;
    }

    public KeyboardConfig setShowPreview(boolean preview) {
        return setPreviewEnabled(preview);
    }

    public KeyboardConfig setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public KeyboardConfig setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }
}
