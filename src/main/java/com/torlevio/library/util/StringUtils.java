package com.torlevio.library.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    /**
     * Line separator string. This will be <code>\n</code> on UNIX and
     * <code>\r\n</code> on Windows.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final char[] EMPTY_CHARS = new char[0];

    public static boolean isBlankString(final String string) {
        return isBlank(string);
    }


    public static boolean isBlank(final String string) {
        // trim() drops every char up to U+0020, so tabs and newlines alone also count as blank.
        return string == null || string.trim().length() == 0;
    }

    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Accepted passwords are 8 to 20 characters long and not made only of digits.
        if (password.length() < 8 || password.length() > 20 || isAllDigits(password) || matchesEmptyPattern(password)) {
            return false;
        }
        return true;
    }

    public static boolean isAllDigits(String str) {
        if (str == null) {
            return false;
        }
        // The * quantifier means the empty string also matches.
        return str.matches("[0-9]*");
    }

    public static boolean matchesEmptyPattern(String str) {
        if (str == null) {
            return false;
        }
      return str.matches("");
    }

    public static boolean matchesEmptyRegex(String str){
        if (str == null) {
            return false;
        }
        return str.matches("");
    }

    public static String stripCountryCode(String str) {
        if (isBlank(str)) {
            return str;
        }
        str = str.trim();
        if (!matchesEmptyRegex(str)) {
            return str;
        }
        if (str.startsWith("+86")) {
            return str.substring(3);
        } else if (str.startsWith("86")) {
            return str.substring(2);
        } else if (str.startsWith("0086")) {
            return str.substring(4);
        }
        return str;
    }

    public static String maskPhone(String str) {
        if (!isBlankString(str)) {
            String s = stripCountryCode(str);
            // Keeps the first three characters and everything from index 7, putting "****" over
            // indexes 3 to 6; input shorter than seven characters after stripping throws.
            str = s.substring(0, 3) + "****" + s.substring(7);
        }
        return str;
    }


    public static String maskFirstChar(String str) {
        return maskRange(str, 0, 1);
    }

    public static String lastChars(String str, int lastCharCount) {
        // For "abcdef" and 4 this gives "cdef"; strings no longer than the count are returned
        // whole.
        return str != null && str.length() > lastCharCount ? str.substring(str.length() - lastCharCount) : str;
    }

    public static String maskExceptTail(String str) {
        if (TextUtils.isEmpty(str) || str.length() <= 8) {
            return str;
        }
        // Leaves the last group of up to four visible: for a 10-char string 10 % 4 = 2, so 8 are
        // masked and 2 stay.
        int lastCharCount = (str.length() % 4 == 0) ? 4 : str.length() % 4;
        return maskRange(str, 0, str.length() - lastCharCount);
    }

    /**
     * Replaces j characters starting at i with j asterisks, adding two spaces after every fourth,
     * so the result can be longer than the input.
     */
    public static String maskRange(String str, int i, int j) {
        if (!TextUtils.isEmpty(str)) {
            StringBuilder builder = new StringBuilder();
            for (int index = 1; index <= j; index++) {
                builder.append("*");
                if (index % 4 == 0) {
                    builder.append("  ");
                }
            }
            // With i = 0 and j = 8 on "1234567890" this yields "****  ****  90".
            str = (i > 0 ? str.substring(0, i) : "") + builder.toString() + str.substring(i + j, str.length());
        }
        return str;
    }

    /**
     * 解析unicode编码为String类型
     *
     * @param str 含有 \\uXXXX 转义的字符串
     * @return 解码后的字符串
     */
    public static String decodeUnicodeEscapes(String str) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }


    /**
     * 是否是女性身份证
     *
     * @param idcard 身份证号码
     * @return true or false
     */
    public static boolean isFemaleIdCard(String idcard) {
        if (!TextUtils.isEmpty(idcard) && (idcard.length() == 18 || idcard.length() == 15)) {
            // Uses the 17th digit of an 18-digit number or the last digit of a 15-digit one; an
            // even digit returns true, and a non-digit there throws NumberFormatException.
            return Integer.parseInt(idcard.length() == 18 ? idcard.substring(16, 17) : idcard.substring(14)) % 2 != 1;
        }
        return false;
    }


    public static String removeSpaces(String str) {
        if (isBlankString(str)) {
            return "";
        }
        // Only the space character is removed; tabs and other whitespace remain.
        return str.replace(" ", "");
    }




}
