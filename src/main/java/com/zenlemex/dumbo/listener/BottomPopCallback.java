/*
 * Receives the entry chosen from a bottom pop-up selection.
 */
package com.zenlemex.dumbo.listener;

import com.zenlemex.dumbo.model.BottomPopEntity;

public interface BottomPopCallback {
    void onSelected(BottomPopEntity entity);
}
