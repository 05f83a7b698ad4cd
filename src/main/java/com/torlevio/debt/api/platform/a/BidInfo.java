/*
 * Holds one bid as a flat set of display fields, filled either by Gson through the @SerializedName
 * keys or by parseFrom copying the same keys out of a ResultItem. BidBean later copies these
 * fields, and BidItemListBean carries lists of them.
 */
package com.torlevio.debt.api.platform.a;

import com.google.gson.annotations.SerializedName;
import com.torlevio.debt.api.platform.bean.BidExtraBean;
import com.torlevio.library.request.core.ResultItem;

import java.math.BigDecimal;

public class BidInfo {

    @SerializedName("invest_name")
    public String investName;
    @SerializedName("invest_unquid")
    public String investUniqueId;
    @SerializedName("plat_en_name")
    public String platEnName;
    @SerializedName("plat_cn_name")
    public String platCnName;
    @SerializedName("invest_process")
    public Integer progress;
    @SerializedName("plat_logo_recommend_url")
    public String platLogoRecommendUrl;

    //投资期限
    @SerializedName("invest_deadline")
    public String period;
    //投资期限单位
    @SerializedName("invest_deadline_unit")
    public String periodUnit;
    @SerializedName("credit_level")
    public String creditLevel;

    @SerializedName("total_interest_rate")
    public BigDecimal totalRate;
    @SerializedName("remain_amount")
    public BigDecimal remainAmount;

    @SerializedName("showQuickInvestTag")
    public boolean showQuickInvestTag;
    public BidExtraBean extra;

    /**
     * Delegates to parseFrom, so a bid built here and one refilled later go through the same key
     * mapping.
     */
    public BidInfo(ResultItem item) {
        parseFrom(item);
    }

    public void parseFrom(ResultItem item) {
        investName = item.getStringOrEmpty("invest_name");
        investUniqueId = item.getStringOrEmpty("invest_unquid");
        platEnName = item.getStringOrEmpty("plat_en_name");
        platCnName = item.getStringOrEmpty("plat_cn_name");
        progress = item.getIntOrZero("invest_process");
        platLogoRecommendUrl = item.getStringOrEmpty("plat_logo_recommend_url");
        period = item.getStringOrEmpty("invest_deadline");
        periodUnit = item.getStringOrEmpty("invest_deadline_unit");
        totalRate = item.getBigDecimal("total_interest_rate");
        remainAmount = item.getBigDecimal("remain_amount");
        creditLevel = item.getStringOrEmpty("credit_level");
        showQuickInvestTag = item.getBooleanOrFalse("showQuickInvestTag");
        // Only title is read from the item, so uri stays null on every BidExtraBean this method
        // builds.
        extra = new BidExtraBean();
        extra.title = item.getStringOrEmpty("extra|title");
    }
}
