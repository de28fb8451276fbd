package com.google.android.flexbox;

/**
 * Stand-in for flexbox's JustifyContent values: a row's items are packed from its start.
 */
public interface JustifyContent {
    int FLEX_START = 0;
}
