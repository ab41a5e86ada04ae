/*
 * Has no members; the private constructor prevents instances.
 */
package com.telrira.adherearm.utils;

public final class DisplayUtils {

    private DisplayUtils() {
    }
}
