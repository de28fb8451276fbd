/*
 * A mutable one-field holder whose url starts null and changes only through setUrl.
 */
package com.zenlemex.dumbo.model;

/**
 * 图片列表的一项：图片地址
 */
public class PicEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
