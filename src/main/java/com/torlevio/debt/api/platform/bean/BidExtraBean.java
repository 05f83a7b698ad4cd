/*
 * Extra label for a bid: a title and a uri, both plain strings printed by toString.
 */
package com.torlevio.debt.api.platform.bean;

public class BidExtraBean {
    public String title;
    public String uri;

    @Override
    public String toString() {
        return "BidExtraBean{" +
                "title='" + title + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
