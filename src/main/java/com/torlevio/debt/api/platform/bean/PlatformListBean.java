/*
 * One page of platforms from getPlatforms; totalSize is read from the JSON apart from datalist, so
 * the two can differ.
 */
package com.torlevio.debt.api.platform.bean;

import java.util.List;

public class PlatformListBean {

    public int totalSize;
    public List<PlatformBean> datalist;

    @Override
    public String toString() {
        return "PlatformListBean{" +
                "totalSize=" + totalSize +
                ", datalist=" + datalist +
                '}';
    }
}
