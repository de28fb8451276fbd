package com.zenlemex.dumbo.listener;

import com.github.mikephil.charting.data.Entry;

/**
 * Chart selection callbacks. The entry comes from the MPAndroidChart data set.
 */
public interface ValueSelectedListener {
    /**
     * Callback for the selected values.
     * Implement this method to react to value selections.
     * 选择值的回调，实现此方法以选择值的响应
     */
    void onValueSelected(Entry e, e.b.a.a.g.d_2 h);
    /**
     * Called when nothing has been selected or an "un-select" has been made.
     * 表示已选择或“未选定”被做出
     */
    void onNothingSelected();
}
