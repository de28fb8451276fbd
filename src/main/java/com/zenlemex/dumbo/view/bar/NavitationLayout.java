/*
 * A tab strip linked to a ViewPager: a row of titles inside a horizontal scroll view, a bottom
 * background line, and an indicator line that follows paging. setViewPager builds the titles and
 * registers a page listener. onPageScrolled moves the indicator part-way between two titles, and
 * onPageSelected recolours and resizes the titles, then recentres the strip. The indicator's width
 * and position are set from measured title bounds, so moves are posted until after layout.
 * setBgLine and setNavLine give the two lines their size and colour. Until they are called, both
 * lines have zero height.
 */
package com.zenlemex.dumbo.view.bar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标题栏：一排标题，选中的标题变色变大，下方指示线跟随翻页移动。
 */
public class NavitationLayout extends RelativeLayout {

    /**
     * 转发 ViewPager 的翻页事件
     */
    public interface OnNavPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Scrolls the titles sideways when they are wider than the view, which can happen when average
     * is false.
     */
    private final HorizontalScrollView scrollView;
    /**
     * Both the title row and the indicator sit inside this layout, so they scroll together.
     */
    private final RelativeLayout content;
    private final LinearLayout titleLayout;
    private final View bgLine;
    private final View navLine;
    /**
     * Starts empty, so select and moveNavLine do nothing before setViewPager.
     */
    private TextView[] titleViews = new TextView[0];
    /**
     * Colour fields hold resolved colour ints. Size fields hold sp values used by select.
     */
    private int unselectColor;
    private int selectColor;
    private int unselectSize;
    private int selectSize;
    /**
     * 指示线宽度（px），0 表示与标题同宽
     */
    private int navLineWidth;
    /**
     * The last selected page. setNavLine uses it to place the line after its size changes.
     */
    private int currentPosition;
    private OnNavPageChangeListener onNavPageChangeListener;

    public NavitationLayout(Context context) {
        this(context, null);
    }

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added first, so it sits behind the scroll view. It has zero height until setBgLine.
        bgLine = new View(context);
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        bgParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bgLine, bgParams);

        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the content to the view's width, so weighted titles can fill it.
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        content = new RelativeLayout(context);
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navLine = new View(context);
        // Starts with zero size. setNavLine sets the height, and moveNavLine sets the width and
        // the horizontal offset.
        LayoutParams navParams = new LayoutParams(0, 0);
        navParams.addRule(ALIGN_PARENT_BOTTOM);
        // Bottom-aligned inside the scrolling content, so the indicator stays under its title
        // while the strip scrolls.
        content.addView(navLine, navParams);
    }

    /**
     * @param unselectColor 未选中标题颜色（颜色资源）
     * @param selectColor   选中标题颜色（颜色资源）
     * @param unselectSize  未选中字号（sp）
     * @param selectSize    选中字号（sp）
     * @param titleMargin   标题之间的间距（dp）
     * @param titlePadding  标题左右内边距（dp）
     * @param average       true 时各标题平分宽度，false 时按文字宽度排列，放不下可横向滑动
     */
    public void setViewPager(Context context, String[] titles, final ViewPager viewPager, int unselectColor, int selectColor,
                             int unselectSize, int selectSize, int titleMargin, int titlePadding, boolean average) {
        // The colour parameters are resource ids. They are turned into colour ints here so that
        // select can use them directly.
        this.unselectColor = context.getResources().getColor(unselectColor);
        this.selectColor = context.getResources().getColor(selectColor);
        this.unselectSize = unselectSize;
        this.selectSize = selectSize;
        // Removes the old titles so a second call rebuilds the row instead of adding to it.
        titleLayout.removeAllViews();
        titleViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(titlePadding), 0, dp(titlePadding), 0);
            // With average, each title has weight 1 and width 0, so four titles each get a quarter
            // of the width. Otherwise each is as wide as its text plus padding.
            LinearLayout.LayoutParams params = average
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (i > 0) {
                // The margin goes only before the second and later titles, so there is no gap
                // before the first.
                params.leftMargin = dp(titleMargin);
            }
            // A final copy of i for the click listener. A click changes the page, and
            // onPageSelected then highlights it.
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            titleLayout.addView(title, params);
            titleViews[i] = title;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Follows the drag continuously. position is the page on the left and
                // positionOffset its 0..1 progress toward the next page.
                moveNavLine(position, positionOffset);
                if (onNavPageChangeListener != null) {
                    onNavPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the new page, then forwards the event to the outer listener if one is
                // set.
                select(position);
                if (onNavPageChangeListener != null) {
                    onNavPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onNavPageChangeListener != null) {
                    onNavPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Highlights the page the pager is already on, because no page-selected event comes for
        // it.
        select(viewPager.getCurrentItem());
    }

    /**
     * 底部背景线
     *
     * @param height 高度（dp）
     * @param color  颜色资源
     */
    public void setBgLine(Context context, int height, int color) {
        // The line was added with LayoutParams, so this changes its height in place. requestLayout
        // applies it.
        bgLine.getLayoutParams().height = dp(height);
        bgLine.setBackgroundColor(context.getResources().getColor(color));
        bgLine.requestLayout();
    }

    /**
     * 选中标题下的指示线
     *
     * @param height 高度（dp）
     * @param color  颜色资源
     * @param width  宽度（dp），0 表示与标题同宽
     */
    public void setNavLine(Context context, int height, int color, int width) {
        navLine.getLayoutParams().height = dp(height);
        navLine.setBackgroundColor(context.getResources().getColor(color));
        // dp(0) is 0, which makes moveNavLine use the title width.
        navLineWidth = dp(width);
        // Posted so the title widths are known before the line is placed under the current page.
        post(new Runnable() {
            @Override
            public void run() {
                moveNavLine(currentPosition, 0);
            }
        });
    }

    public void setOnNaPageChangeListener(OnNavPageChangeListener listener) {
        onNavPageChangeListener = listener;
    }

    private void select(final int position) {
        currentPosition = position;
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTextColor(i == position ? selectColor : unselectColor);
            // Sizes are in sp, so the selected title may grow while the others shrink.
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectSize : unselectSize);
        }
        // After layout the selected title is scrolled into view and the line placed under it.
        post(new Runnable() {
            @Override
            public void run() {
                if (position < titleViews.length) {
                    TextView title = titleViews[position];
                    // Scrolls so the title's centre lines up with the view's centre. For a view
                    // width of 1080 and a title with left 900 and width 200, this scrolls to 900 -
                    // (1080 - 200) / 2 = 460. smoothScrollTo clamps the value to the scrollable
                    // range.
                    scrollView.smoothScrollTo(title.getLeft() - (scrollView.getWidth() - title.getWidth()) / 2, 0);
                    // Places the indicator exactly under the title, because the offset is 0.
                    moveNavLine(position, 0);
                }
            }
        });
    }

    /**
     * 指示线从 position 的标题向下一个标题移动 offset（0..1）
     */
    private void moveNavLine(int position, float offset) {
        // Guards against a page index with no title, for example when there are more pages than
        // titles.
        if (position >= titleViews.length) {
            return;
        }
        TextView from = titleViews[position];
        // For the last title, the target is the title itself, so the line stays put whatever the
        // offset.
        TextView to = position + 1 < titleViews.length ? titleViews[position + 1] : from;
        // Interpolates between the two title centres. For a "from" title at left 0 and width 200
        // (centre 100), a "to" title at left 200 and width 300 (centre 350), and an offset of 0.5,
        // the centre is 225.
        float centre = from.getLeft() + from.getWidth() / 2f
                + ((to.getLeft() + to.getWidth() / 2f) - (from.getLeft() + from.getWidth() / 2f)) * offset;
        // A fixed width wins when set. Otherwise the width blends the two title widths, so in the
        // example above it is 200 + 100 × 0.5 = 250.
        int width = navLineWidth > 0 ? navLineWidth : (int) (from.getWidth() + (to.getWidth() - from.getWidth()) * offset);
        navLine.getLayoutParams().width = width;
        // The translation moves the line's left edge to centre - width/2. In the example that is
        // 225 - 125 = 100.
        navLine.setTranslationX(centre - width / 2f);
        navLine.requestLayout();
    }

    /**
     * Converts dp to px for the current density and truncates. For example, 3 dp at density 1.5 is
     * 4.5, which becomes 4 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
