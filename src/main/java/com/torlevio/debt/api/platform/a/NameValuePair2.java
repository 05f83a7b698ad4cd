/*
 * Mutable pair of name and value strings, set by the constructor.
 */
package com.torlevio.debt.api.platform.a;

public class NameValuePair2 {
    public NameValuePair2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name;
    public String value;
}
