package com.stx.xhb.xbanner.transformers;

/**
 * Stand-in for XBanner's Transformer: how pages change. Default is the plain slide.
 */
public enum Transformer {
    Default
}
