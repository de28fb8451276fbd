package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout: a layout around one content view (a list). Dragging down while
 * the content is at its top calls the refresh listener; dragging up while it is at its end calls
 * the load-more listener. The header or footer view shows until the matching finish call.
 * The code calls most members under their obfuscated names, some under their real ones.
 */
public class SmartRefreshLayout extends FrameLayout implements j {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    /** 松手时触发刷新或加载所需的拖动距离 */
    private final float triggerDistance;

    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private int state = IDLE;

    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshHeader(View header) {
        this.header = replaceEdgeView(this.header, header, Gravity.TOP);
    }

    public void u(View header) {
        setRefreshHeader(header);
    }

    public void setRefreshFooter(View footer) {
        this.footer = replaceEdgeView(this.footer, footer, Gravity.BOTTOM);
    }

    public void G(View footer) {
        setRefreshFooter(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void m0(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void T(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void A(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void k0(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    /** 列表滚到底时自动加载更多：代码总是关闭它，这里只有拖动加载 */
    public void c(boolean enabled) {
    }

    /** 自动刷新：排到消息队列里，紧接着注册的刷新监听也会被调用 */
    public void y() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    @Override
    public void finishRefresh() {
        // SmartRefreshLayout's finishRefresh waits out a minimum refresh time and then animates
        // the header away; this stub hides the header at once.
        if (state == REFRESHING) {
            state = IDLE;
            showEdgeView(header, false);
        }
    }

    @Override
    public void M() {
        finishRefresh();
    }

    @Override
    public void g() {
        if (state == LOADING) {
            state = IDLE;
            showEdgeView(footer, false);
        }
    }

    @Override
    public void t() {
        // Unlike SmartRefreshLayout, whose footer stays in view to show its no-more-data state,
        // this stub hides the footer and only keeps the flag, which blocks later drag-up loads.
        g();
        noMoreData = true;
    }

    @Override
    public void a(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startsDrag(event.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return refreshEnabled || loadMoreEnabled;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsDrag(dy);
                }
                if (dragging && getContent() != null) {
                    // SmartRefreshLayout pulls the header or footer into view along with the
                    // content while dragging; here only the content shifts, and the edge view
                    // appears only once a refresh or load starts.
                    getContent().setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getContent() != null) {
                    getContent().setTranslationY(0);
                }
                if (dragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dy) >= triggerDistance) {
                    if (dy > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** 拖动方向上内容已到尽头、对应功能开启且空闲时，拖动归刷新布局处理 */
    private boolean startsDrag(float dy) {
        if (state != IDLE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View content = getContent();
        if (dy > 0) {
            return refreshEnabled && refreshListener != null
                    && (content == null || !content.canScrollVertically(-1));
        }
        return loadMoreEnabled && !noMoreData && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1));
    }

    private void startRefresh() {
        if (state != IDLE || refreshListener == null) {
            return;
        }
        state = REFRESHING;
        // A refresh reloads from the first page, so there may be more data again.
        noMoreData = false;
        showEdgeView(header, true);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (state != IDLE || loadMoreListener == null) {
            return;
        }
        state = LOADING;
        showEdgeView(footer, true);
        loadMoreListener.onLoadMore(this);
    }

    /** 内容视图：第一个不是头部、尾部的子视图（状态布局切换后可能换成别的视图） */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private View replaceEdgeView(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    private void showEdgeView(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
