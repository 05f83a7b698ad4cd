/*
 * Display model for a recommended bid. Gson fills it directly from getRecommendBids replies, using
 * the field names as JSON keys because none has @SerializedName, while the constructor builds one
 * from a BidInfo by copying the fields the two share.
 */
package com.torlevio.debt.api.platform.bean;

import com.torlevio.debt.api.platform.a.BidInfo;

import java.math.BigDecimal;

public class BidBean {

    public String investId;
    public String investUniqueId;
    public String investName;
    public BigDecimal amount;
    public BigDecimal remainAmount;
    public BigDecimal rate;
    public String platEnName;
    public String platCnName;
    public String platLogoRecommendUrl;
    public int type;

    public String period;
    public String periodUnit;
    public int progress;
    public String repaytype;
    public BigDecimal totalRate;
    public BigDecimal rewardRate;
    public String creditLevel;
    public boolean showQuickInvestTag;
    public BidExtraBean extra;


    public BidBean(BidInfo bidInfo) {
        parseBidItem(bidInfo);
    }

    /**
     * Copies thirteen fields from the BidInfo; investId, amount, rate, type, repaytype and
     * rewardRate are not set and keep their current values, which on a new bean are null or 0.
     */
    public void parseBidItem(BidInfo bidInfo) {
        investName = bidInfo.investName;
        investUniqueId = bidInfo.investUniqueId;
        platEnName = bidInfo.platEnName;
        platCnName = bidInfo.platCnName;
        // BidInfo.progress is an Integer, so it is unboxed here and a null value throws
        // NullPointerException.
        progress = bidInfo.progress;
        platLogoRecommendUrl = bidInfo.platLogoRecommendUrl;
        period = bidInfo.period;
        periodUnit = bidInfo.periodUnit;
        totalRate = bidInfo.totalRate;
        remainAmount = bidInfo.remainAmount;
        creditLevel = bidInfo.creditLevel;
        showQuickInvestTag = bidInfo.showQuickInvestTag;
        // The same BidExtraBean object is assigned, so a change to its title or uri through either
        // bean shows in both.
        extra = bidInfo.extra;
    }

    @Override
    public String toString() {
        return "BidBean{" +
                "investId='" + investId + '\'' +
                ", investUniqueId='" + investUniqueId + '\'' +
                ", investName='" + investName + '\'' +
                ", amount=" + amount +
                ", remainAmount=" + remainAmount +
                ", rate=" + rate +
                ", platEnName='" + platEnName + '\'' +
                ", platCnName='" + platCnName + '\'' +
                ", platLogoRecommendUrl='" + platLogoRecommendUrl + '\'' +
                ", type=" + type +
                ", period='" + period + '\'' +
                ", periodUnit='" + periodUnit + '\'' +
                ", progress=" + progress +
                ", repaytype='" + repaytype + '\'' +
                ", totalRate=" + totalRate +
                ", rewardRate=" + rewardRate +
                ", creditLevel='" + creditLevel + '\'' +
                ", showQuickInvestTag=" + showQuickInvestTag +
                ", extra=" + extra +
                '}';
    }
}
