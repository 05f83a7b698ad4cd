/*
 * Generic display item with label, uri, icon, tips and value strings, used for the quick-invest
 * navs, buttons and rows and for platform tips.
 */
package com.torlevio.debt.api.platform.bean;

public class CustomItemEntity {
    public String label;
    public String uri;
    public String icon;
    public String tips;
    public String value;

    @Override
    public String toString() {
        return "CustomItemEntity{" +
                "label='" + label + '\'' +
                ", uri='" + uri + '\'' +
                ", icon='" + icon + '\'' +
                ", tips='" + tips + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
