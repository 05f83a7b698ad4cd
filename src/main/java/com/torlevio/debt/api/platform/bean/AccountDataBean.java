/*
 * Reply to the account info and account data calls: a target url and uri, plus encoded post data
 * read from the JSON key encodedData.
 */
package com.torlevio.debt.api.platform.bean;

import com.google.gson.annotations.SerializedName;

public class AccountDataBean {

    public String url;
    @SerializedName("encodedData")
    public String postData;

    public String uri;

    @Override
    public String toString() {
        return "AccountDataBean{" +
                "url='" + url + '\'' +
                ", postData='" + postData + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
