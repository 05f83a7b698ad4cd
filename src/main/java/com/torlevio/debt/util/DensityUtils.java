package com.torlevio.debt.util;

import android.content.Context;

/**
 * Converts density-independent pixels to the screen's pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounded to the nearest pixel, so 3 dp gives 6 px at density 2.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
