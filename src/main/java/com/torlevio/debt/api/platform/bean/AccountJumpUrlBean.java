/*
 * Holds the register and bind account URLs that sit under data in AccountStatusBean, read from the
 * keys reg_account_url and bind_account_url.
 */
package com.torlevio.debt.api.platform.bean;

import com.google.gson.annotations.SerializedName;

public class AccountJumpUrlBean {
    @SerializedName("reg_account_url")
    public String regAccountUrl;

    @SerializedName("bind_account_url")
    public String bindAccountUrl;

    @Override
    public String toString() {
        return "AccountJumpUrlBean{" +
                "regAccountUrl='" + regAccountUrl + '\'' +
                ", bindAccountUrl='" + bindAccountUrl + '\'' +
                '}';
    }
}
