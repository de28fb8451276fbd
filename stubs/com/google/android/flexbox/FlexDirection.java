package com.google.android.flexbox;

/**
 * Stand-in for flexbox's FlexDirection values: items run in rows.
 */
public interface FlexDirection {
    int ROW = 0;
}
