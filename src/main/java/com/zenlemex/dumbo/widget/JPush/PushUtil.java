/*
 * An empty class that declares no fields and no methods.
 */
package com.zenlemex.dumbo.widget.JPush;

public class PushUtil {
}
