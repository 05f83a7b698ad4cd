/*
 * One page of bids from getProjectBids or getNewBids, with its totals.
 */
package com.torlevio.debt.api.platform.bean;

import com.torlevio.debt.api.platform.a.BidInfo;

import java.util.List;

public class BidItemListBean {
    public int totalNum;
    public int pageNum;
    public List<BidInfo> projects;
}
