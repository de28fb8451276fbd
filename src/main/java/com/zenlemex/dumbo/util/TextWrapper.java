/*
 * Immutable holder for one string, created only through the static factory of.
 */
package com.zenlemex.dumbo.util;

public class TextWrapper {
    public final String text;

    private TextWrapper(String text) {
        this.text = text;
    }

    public static TextWrapper of(String text) {
        return new TextWrapper(text);
    }
}
