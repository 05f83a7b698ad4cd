/*
 * One page of recommended bids from getRecommendBids; Gson fills each BidBean from the datalist
 * entries without calling its BidInfo constructor.
 */
package com.torlevio.debt.api.platform.bean;

import java.util.List;

public class RecommendBidListBean {
    public int totalSize;
    public List<BidBean> datalist;

    @Override
    public String toString() {
        return "RecommendBidListBean{" +
                "totalSize=" + totalSize +
                ", datalist=" + datalist +
                '}';
    }
}
