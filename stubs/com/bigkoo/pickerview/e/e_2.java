package com.bigkoo.pickerview.e;

import android.view.View;

/**
 * Stand-in for Android-PickerView's options-selected listener (obfuscated name e_2): told the
 * picked index of each level when the user confirms.
 */
public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
