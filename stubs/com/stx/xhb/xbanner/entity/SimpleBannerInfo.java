package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for XBanner's SimpleBannerInfo: the base of a banner page's model.
 */
public abstract class SimpleBannerInfo {

    /** 该页图片的地址 */
    public abstract Object getXBannerUrl();
}
