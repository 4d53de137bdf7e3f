/*
 * Strips whitespace from strings; Java's \s also matches form feed and vertical tab.
 */
package com.mobile.vid.net;

public class SignUtil {

    /**
     * Removes every space, tab and line break.
     */
    public static String replaceBlank(String str) {
        return str.replaceAll("\\s", "");
    }
}
