/*
 * Serves a fixed list of fragments as pages of a pager, page i being element i of the list.
 */
package com.zenlemex.dumbo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Because the superclass is not called, fragments of pages that leave the retained range stay
     * attached instead of being detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不移除
    }

}
