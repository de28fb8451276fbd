/*
 * Holds a text and an int type, with two kind constants, 1 and 2, declared beside them.
 */
package com.zenlemex.dumbo.widget.JPush;

public class PushOption {
    public String text;
    public int type;
    public static final int KIND_FIRST = 1;
    public static final int KIND_SECOND = 2;


    public PushOption(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
