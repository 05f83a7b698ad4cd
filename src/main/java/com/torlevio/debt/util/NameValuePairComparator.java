/*
 * Orders NameValuePair objects by name, ignoring case; the raw compare casts both arguments, so
 * other types throw ClassCastException.
 */
package com.torlevio.debt.util;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class NameValuePairComparator implements Comparator {
    public int compare(Object lhs, Object rhs) {
        return compareByName((NameValuePair) lhs, (NameValuePair) rhs);
    }

    /**
     * 通过key进行字符排序
     */
    public int compareByName(NameValuePair e1, NameValuePair e2) {
        return e1.getName().compareToIgnoreCase(e2.getName());
    }
}
