package com.google.android.flexbox;

/**
 * Stand-in for flexbox's FlexWrap values: a row that is full goes on in a new row.
 */
public interface FlexWrap {
    int WRAP = 1;
}
