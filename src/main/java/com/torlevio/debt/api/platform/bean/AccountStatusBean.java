/*
 * Reply to the bind or register jump call, describing how to open the platform's account page: an
 * HTTP method, url, action and encoded data, with the platform names and with protocol and version
 * numbers held as ints.
 */
package com.torlevio.debt.api.platform.bean;

import com.google.gson.annotations.SerializedName;

public class AccountStatusBean {
    public String method;
    public String url;
    /**
     * Read from new_protocol; the other fields use their own names as JSON keys, and a missing
     * numeric key leaves 0.
     */
    @SerializedName("new_protocol")
    public int newProtocol;
    public String action;
    public int version;
    public String encodedData;
    public String platCnName;
    public String platEnName;

    public AccountJumpUrlBean data;

    @Override
    public String toString() {
        return "AccountStatusBean{" +
                "method='" + method + '\'' +
                ", url='" + url + '\'' +
                ", newProtocol=" + newProtocol +
                ", action='" + action + '\'' +
                ", version=" + version +
                ", encodedData='" + encodedData + '\'' +
                ", platCnName='" + platCnName + '\'' +
                ", platEnName='" + platEnName + '\'' +
                ", data=" + data +
                '}';
    }
}
