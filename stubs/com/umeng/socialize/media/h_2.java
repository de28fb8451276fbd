package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image (obfuscated name h_2): a picture by its URL, used as a link's
 * thumbnail.
 */
public class h_2 {
    private final String imageUrl;

    public h_2(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
