/*
 * Holds one public static string prefix; it is not final, so any code may reassign it.
 */
package com.zenlemex.dumbo.util;

public class AppConstants {

    public static String PREFIX = "TY";
}
