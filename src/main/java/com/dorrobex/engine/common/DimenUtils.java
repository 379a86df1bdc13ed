/*
 * Converts dp to pixels with the system display density, rounded to the nearest integer; for
 * example, 16 dp at density 2.75 gives 44 px.
 */
package com.dorrobex.engine.common;

import android.content.res.Resources;

public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
