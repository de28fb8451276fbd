/*
 * Holds the application key as one shared constant string.
 */
package com.zenlemex.dumbo.config;

public class AppKey {
    public static final String appKey = "YOUR_APP_KEY";

}
