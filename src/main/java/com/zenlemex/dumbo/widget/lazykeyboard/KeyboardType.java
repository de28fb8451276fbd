/*
 * Lists the keyboard kinds for KeyboardConfig; NUMBER, the only constant, is its default.
 */
package com.zenlemex.dumbo.widget.lazykeyboard;

/**
 * 键盘类型
 */
public enum KeyboardType {
    NUMBER
}
