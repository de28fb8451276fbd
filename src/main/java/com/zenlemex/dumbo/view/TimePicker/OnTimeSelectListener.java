/*
 * Receives the chosen date once the user confirms the dialog.
 */
package com.zenlemex.dumbo.view.TimePicker;

/**
 * 时间选择完成的回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(PickedTime time);
}
