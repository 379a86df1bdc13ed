/*
 * Hashes a string to a non-negative int by clearing the sign bit of String.hashCode.
 */
package com.dorrobex.engine.util;

public final class HashUtils {

    private HashUtils() {
    }

    // never negative
    public static int hash(String s) {
        return s.hashCode() & 0x7fffffff;
    }
}
