/*
 * Pages through a fixed list of ready-made views. Each page is added to the container when needed
 * and removed when destroyed, and the view itself serves as the page key.
 */
package com.zenlemex.dumbo.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PageViewAdapter extends PagerAdapter {

    private List<View> views;

    public PageViewAdapter(List<View> views) {
        this.views = views;
    }


    /**
     * 销毁一个条目
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        //View的个数
        if (views != null) {
            return views.size();
        }
        return 0;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container,
                                  int position) {

        // A view can have only one parent, so each listed view must be detached before it is added
        // here again; the removeView in destroyItem ensures that.
        container.addView(views.get(position), 0);
        return views.get(position);       //添加一个条目


    }

    /**
     * Since instantiateItem returns the view itself, the match is a plain identity comparison.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        //比较view和instantiateItem的返回结果
        return view == (View) object;
    }
}
