/*
 * Draws a 1 px light grey divider under each RecyclerView item except the last. getItemOffsets
 * reserves the pixel below each such item, and onDraw fills that gap for every visible child using
 * the same position test, so the space and the line always match.
 */
package com.zenlemex.dumbo.view.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的 1px 浅灰分割线（最后一项下方不画）
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One shared Paint for all dividers. Its colour is set once in the constructor.
     */
    private final Paint paint = new Paint();

    public ListItemDecoration() {
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the last index. With 5 items, positions 0 to 3 get a
        // 1 px bottom gap and position 4 gets none.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Covers only the children currently laid out, which are the visible rows.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // Fills the reserved 1 px strip directly under the child, from the left padding to
                // the right padding of the list.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, paint);
            }
        }
    }
}
