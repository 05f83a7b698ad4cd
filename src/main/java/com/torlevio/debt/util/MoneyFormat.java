/*
 * Formats BigDecimal money amounts as display strings, either with thousands separators and two
 * decimals or scaled into units of 10000 marked "万", and offers two-decimal arithmetic helpers.
 * formatWan and formatWanTrimmed reuse formatCurrency through toIntegerString for amounts below
 * 10000.
 */
package com.torlevio.debt.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public final class MoneyFormat {

    public static String formatCurrency(BigDecimal obj)
    {
        // Null becomes "0.00" without formatting.
        if (obj == null) return "0.00";
        // The US currency pattern adds comma grouping and two decimals: 1234.5 becomes
        // "$1,234.50".
        String s = NumberFormat.getCurrencyInstance(Locale.US).format(obj);
        if (!TextUtils.isEmpty(s)) {
            // Drops the dollar sign of the US currency pattern and keeps any sign.
            s = s.replace("$", "");
        }else {
            s = "0.00";
        }
        return s;
    }
    /**
     * Cuts at the decimal point and keeps the grouping commas: "1,234.50" becomes "1,234".
     */
    public static String toIntegerString(BigDecimal moneyBig){
        String moneyString = formatCurrency(moneyBig);
        if (!TextUtils.isEmpty(moneyString) && moneyString.indexOf(".") != -1) {
            moneyString = moneyString.substring(0, moneyString.indexOf("."));
        }else {
            moneyString = "0";
        }
        return moneyString;
    }

    /**
     * Positive amounts below 1 show "1"; amounts below 10000 in size show whole units with commas.
     */
    public static  String formatWan(BigDecimal moneyBig){
        String moneyString ;
        if (moneyBig == null) {
            moneyString = "0";
            return  moneyString;
        }
        float amount = moneyBig.floatValue();
        if (amount == 0) {
            moneyString = "0";
        } else if (amount > 0 && amount < 1) {
            moneyString = "1";
        } else if (amount > -10000 && amount < 10000) {
            moneyString = toIntegerString(moneyBig);

        } else {
            // Example: 12345 becomes 1.2345, which rounds to 1.2 and shows "1.2万". Negative
            // amounts of 10000 or more in size also land here.
            BigDecimal b = new BigDecimal(amount / 10000);
            // A result ending in ".0" loses the decimal, so 20000 shows "2万"; otherwise the
            // BigDecimal text is used, such as "1.2".
            b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
            moneyString = String.valueOf(b.floatValue());
            if (moneyString.indexOf(".") != -1
                    && "0".equals(moneyString.substring(moneyString.indexOf(".")+1))) {
                moneyString = moneyString.substring(0, moneyString.indexOf("."));
            }else {
                moneyString = b.toString();
            }
            moneyString += "万";
        }
        return moneyString;
    }


    /**
     * Rounds the quotient half up to two places, so 10 / 3 gives 3.33; a zero divisor throws
     * ArithmeticException.
     */
    public static BigDecimal divideScale2(BigDecimal num1,BigDecimal num2){

        return num1.divide(num2,2,BigDecimal.ROUND_HALF_UP);


    }

    /**
     * Matches formatWan without the "万" suffix, which wanUnit supplies separately. Negative
     * amounts skip the integer branch and are always scaled: -5 becomes -0.0005, which rounds to
     * 0.0 and shows "0".
     */
    public static String formatWanTrimmed(BigDecimal moneyBig){
        String moneyString ;
        if (moneyBig == null) {
            moneyString = "0";
            return  moneyString;
        }
        float amount = moneyBig.floatValue();
        if (amount == 0) {
            moneyString = "0";
        } else if (amount > 0 && amount < 1) {
            moneyString = "1";
        } else if (amount >= 1 && amount < 10000) {
            moneyString = toIntegerString(moneyBig);

        } else {
            BigDecimal b = new BigDecimal(amount / 10000);
            b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
            moneyString = String.valueOf(b.floatValue());
            if (moneyString.contains(".")
                    && "0".equals(moneyString.substring(moneyString.indexOf(".")+1))) {
                moneyString = moneyString.substring(0, moneyString.indexOf("."));
            }else {
                moneyString = b.toString();
            }

        }
        return moneyString;
    }
    public static String wanUnit(BigDecimal bd){
        if (bd == null) {
            return "";
        }
        float amount = bd.floatValue();
        // The unit appears exactly when the amount is at least 10000, so negative amounts never
        // get it.
        if (amount >= 10000) {

            return "万";
        }
        return "";
    }

    public static float  toFloat(BigDecimal obj){
        if (obj == null)
          return 0;
        return  obj.floatValue();
    }

    public static double roundTwo(double obj){

        // new BigDecimal(double) keeps the exact binary value, so 1.005 is stored just below 1.005
        // and rounds to 1.0.
        BigDecimal   bg   =   new   BigDecimal(obj);

        double   money  =bg.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();

        return money;

    }

    public static BigDecimal multiplyScale2(BigDecimal num1,BigDecimal num2){
        // Rounds the exact product half up to two places: 1.234 × 2 = 2.468 gives 2.47.
        return num1.multiply(num2).setScale(2,BigDecimal.ROUND_HALF_UP);


    }
}
