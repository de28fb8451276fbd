/*
 * Feeds a local image to XBanner. url holds an int resource id rather than a web address, and
 * getXBannerUrl hands that id to the banner.
 */
package com.zenlemex.dumbo.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * 预付卡页轮播图的一页：本地图片资源和标题
 */
public class PrepaidCardBeans extends SimpleBannerInfo {

    private int url;
    private String title;

    public PrepaidCardBeans(int url, String title) {
        this.url = url;
        this.title = title;
    }

    public int getUrl() {
        return url;
    }

    /**
     * Autoboxing turns the int into an Integer, so the banner's loader receives a number rather
     * than a String.
     */
    @Override
    public Object getXBannerUrl() {
        return url;
    }
}
