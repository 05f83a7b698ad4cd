/*
 * Carries a message string and an interval in seconds as an int; intervalSeconds is zero unless
 * set.
 */
package com.torlevio.debt.api.asset.bean;

public class UpdateAssetsBean {
    public String message;
    public int intervalSeconds;

    @Override
    public String toString() {
        return "UpdateAssetsBean{" +
                "message='" + message + '\'' +
                ", intervalSeconds=" + intervalSeconds +
                '}';
    }
}
