/*
 * Collects its direct BottomBarItem children in order after inflation and keeps exactly one of
 * them selected by calling setSelected, which drives their state_selected selectors. A click on an
 * item selects it and reports the previous and new positions.
 */
package com.zenlemex.dumbo.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签栏：子 View 为 BottomBarItem。第一项默认选中；点击某项时选中它并回调（重复点击同一项也回调）。
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    /**
     * Only BottomBarItem children are added, so positions count items, not all children; any other
     * child is skipped.
     */
    private final List<BottomBarItem> items = new ArrayList<>();
    private int currentPosition;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        super(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarItem) {
                final BottomBarItem item = (BottomBarItem) getChildAt(i);
                // Taken before add, so it is the item's index in items, e.g. 0, 1, 2.
                final int position = items.size();
                items.add(item);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before setCurrentItem overwrites it, so tapping the current tab
                        // reports the same value twice.
                        int previousPosition = currentPosition;
                        setCurrentItem(position);
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(item, previousPosition, position);
                        }
                    }
                });
            }
        }
        // With no items, the loop does nothing and currentPosition stays 0.
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void setCurrentItem(int position) {
        currentPosition = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }
}
