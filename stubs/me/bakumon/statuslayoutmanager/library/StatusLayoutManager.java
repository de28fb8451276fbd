package me.bakumon.statuslayoutmanager.library;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for StatusLayoutManager: puts the empty or the error layout in the place of the content
 * view (in its parent, at the same index, with the same layout params) and puts the content back.
 * The code calls most members under their obfuscated names, some under their real ones.
 */
public class StatusLayoutManager {

    private final View contentLayout;
    private final View emptyLayout;
    private final View errorLayout;
    /** 当前在父布局中显示的视图 */
    private View shownLayout;

    StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        emptyLayout = builder.emptyLayout;
        errorLayout = builder.errorLayout;
        shownLayout = contentLayout;
    }

    /** 显示空数据布局 */
    public void t() {
        show(emptyLayout);
    }

    public void showContentLayout() {
        show(contentLayout);
    }

    public void w() {
        showContentLayout();
    }

    public void showErrorLayout() {
        show(errorLayout);
    }

    public void m() {
        showErrorLayout();
    }

    private void show(View layout) {
        ViewGroup parent = (ViewGroup) shownLayout.getParent();
        if (layout == null || layout == shownLayout || parent == null) {
            return;
        }
        int index = parent.indexOfChild(shownLayout);
        ViewGroup.LayoutParams params = shownLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, params);
        shownLayout = layout;
    }

    public static class Builder {

        private final View contentLayout;
        private View emptyLayout;
        private View errorLayout;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setEmptyLayout(View emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder Q(View emptyLayout) {
            return setEmptyLayout(emptyLayout);
        }

        public Builder setErrorLayout(View errorLayout) {
            this.errorLayout = errorLayout;
            return this;
        }

        public Builder T(View errorLayout) {
            return setErrorLayout(errorLayout);
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }

        public StatusLayoutManager w() {
            return build();
        }
    }

    /** The Builder under its obfuscated name. */
    public static class d_2 extends Builder {

        public d_2(View contentLayout) {
            super(contentLayout);
        }
    }
}
