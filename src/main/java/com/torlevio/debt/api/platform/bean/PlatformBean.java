/*
 * One platform in the list from getPlatforms, with a rate range, an investment period range,
 * credit level, flags, trade volume, average rate, tags and a uri; the JSON keys match the field
 * names.
 */
package com.torlevio.debt.api.platform.bean;

import java.math.BigDecimal;
import java.util.List;

public class PlatformBean {
    public String platEnName;
    public String platCnName;
    /**
     * maxRate and minRate give the span of rates, and BigDecimal keeps the decimal digits from the
     * JSON without float rounding.
     */
    public BigDecimal maxRate;
    public BigDecimal minRate;
    //投资期限
    public int startDeadline;
    public String startDeadlineUnit;
    public int endDeadline;
    public String endDeadlineUnit;
    public String creditLevel;
    public boolean isRecommend;
    public String logo;
    public boolean activityFlag;
    public BigDecimal tradeVolume;
    public BigDecimal avgRate;
    public boolean showQuickInvestTag;
    public String uri;

    public List<String> tags;

    @Override
    public String toString() {
        return "PlatformBean{" +
                "platEnName='" + platEnName + '\'' +
                ", platCnName='" + platCnName + '\'' +
                ", maxRate=" + maxRate +
                ", minRate=" + minRate +
                ", startDeadline=" + startDeadline +
                ", startDeadlineUnit='" + startDeadlineUnit + '\'' +
                ", endDeadline=" + endDeadline +
                ", endDeadlineUnit='" + endDeadlineUnit + '\'' +
                ", creditLevel='" + creditLevel + '\'' +
                ", isRecommend=" + isRecommend +
                ", logo='" + logo + '\'' +
                ", activityFlag=" + activityFlag +
                ", tradeVolume=" + tradeVolume +
                ", avgRate=" + avgRate +
                ", showQuickInvestTag=" + showQuickInvestTag +
                ", uri='" + uri + '\'' +
                ", tags=" + tags +
                '}';
    }
}
