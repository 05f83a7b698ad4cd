/*
 * Converts a day count into 30-day periods as a float; 45 days gives 1.5.
 */
package com.torlevio.debt.util;

public final class DayScale {

    /**
     * 把具体天数转化成 以30天为一期的总数
     */
    public  static  float scaleByThirty(float totalDays) {
        float totalNum = totalDays/30;

        return totalNum;
    }

}
