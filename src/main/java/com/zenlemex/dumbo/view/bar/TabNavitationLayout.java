/*
 * A centred row of segment tabs linked to a ViewPager. setViewPager builds one TextView per title,
 * sends a tap on a title to the pager, and listens for page selection. select gives the selected
 * tab a background that depends on its position, along with the selected colour, and clears the
 * background of every other tab. The three background ids are stored as given, while the colour
 * ids are resolved to colour ints once.
 */
package com.zenlemex.dumbo.view.bar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的分段标签：选中的标签换上背景（两端标签用左右背景，中间的用中间背景）和选中颜色。
 */
public class TabNavitationLayout extends RelativeLayout {

    /**
     * Wraps its content and is centred in the parent unless average makes it fill the width.
     */
    private final LinearLayout titleLayout;
    /**
     * Starts empty, so select changes nothing before setViewPager.
     */
    private TextView[] titleViews = new TextView[0];
    private int leftBackground;
    private int rightBackground;
    private int centerBackground;
    private int unselectColor;
    private int selectColor;

    public TabNavitationLayout(Context context) {
        this(context, null);
    }

    public TabNavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleLayout, params);
    }

    /**
     * @param leftBackground   第一个标签选中时的背景（drawable 资源）
     * @param rightBackground  最后一个标签选中时的背景
     * @param centerBackground 中间标签选中时的背景
     * @param unselectColor    未选中文字颜色（颜色资源）
     * @param selectColor      选中文字颜色（颜色资源）
     * @param textSize         字号（sp）
     * @param titleMargin      标签之间的间距（dp）
     * @param titlePadding     标签左右内边距（dp）
     * @param average          true 时标签平分整个宽度
     */
    public void setViewPager(Context context, String[] titles, final ViewPager viewPager, int leftBackground, int rightBackground,
                             int centerBackground, int unselectColor, int selectColor, int textSize, int titleMargin,
                             float titlePadding, boolean average) {
        this.leftBackground = leftBackground;
        this.rightBackground = rightBackground;
        this.centerBackground = centerBackground;
        // Colour parameters are resource ids, resolved here to colour ints. Background parameters
        // stay as drawable ids for setBackgroundResource.
        this.unselectColor = context.getResources().getColor(unselectColor);
        this.selectColor = context.getResources().getColor(selectColor);
        if (average) {
            // Weighted tabs need a full-width row to share. In a wrap-content row, the zero-width
            // weighted tabs would have no space to divide.
            titleLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
        // Clears the old tabs so a second call rebuilds the row.
        titleLayout.removeAllViews();
        titleViews = new TextView[titles.length];
        // titlePadding is a float in dp, and titleMargin an int in dp. Both become pixels,
        // truncated.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titlePadding, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleMargin, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            title.setPadding(padding, 0, padding, 0);
            // With average, each tab has weight 1 and width 0, so three tabs split the row evenly.
            // Otherwise each tab wraps its text.
            LinearLayout.LayoutParams params = average
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (i > 0) {
                // The margin goes only between tabs, never before the first.
                params.leftMargin = margin;
            }
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap changes the page, and the page listener then calls select.
                    viewPager.setCurrentItem(position);
                }
            });
            titleLayout.addView(title, params);
            titleViews[i] = title;
        }
        // Only page selection matters here. The simple listener ignores scroll progress and scroll
        // state.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, because no selection event comes for it.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            if (i == position) {
                // The first tab uses the left background, the last uses the right, and all others
                // use the centre one. With three tabs, that means left, centre, right. With two,
                // left and right. A single tab takes the left background.
                int background = i == 0 ? leftBackground : i == titleViews.length - 1 ? rightBackground : centerBackground;
                titleViews[i].setBackgroundResource(background);
                titleViews[i].setTextColor(selectColor);
            } else {
                // Resource id 0 removes the background from every unselected tab.
                titleViews[i].setBackgroundResource(0);
                titleViews[i].setTextColor(unselectColor);
            }
        }
    }
}
