/*
 * Mutable pair of key and value strings, set by the constructor.
 */
package com.torlevio.debt.api.platform.a;

public class StringPair {
    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
