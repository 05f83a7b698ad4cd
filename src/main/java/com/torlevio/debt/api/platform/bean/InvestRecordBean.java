/*
 * One investment record from the record list and detail calls, with amounts and rates as
 * BigDecimal and dates and periods as strings; it is Serializable, so the whole record can go
 * through Java serialization.
 */
package com.torlevio.debt.api.platform.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class InvestRecordBean implements Serializable {
    @SerializedName("plat_id")
    public String platId;
    @SerializedName("plat_cn_name")
    public String platCnName;
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("bid_time")
    public String bidTime;
    @SerializedName("repay_date")
    public String repayDate;
    @SerializedName("bid_amount")
    public BigDecimal bidAmount;
    @SerializedName("income")
    public BigDecimal income;
    /**
     * plusMoney and interestedRate use camelCase keys while most others use snake_case, so each
     * name here must match the reply's key exactly.
     */
    @SerializedName("plusMoney")
    public BigDecimal plusMoney;
    @SerializedName("total_interest_rate")
    public BigDecimal totalInterestRate;
    @SerializedName("interestedRate")
    public BigDecimal interestedRate;
    @SerializedName("period")
    public String period;
    @SerializedName("period_unit")
    public String periodUnit;
    @SerializedName("statusStr")
    public String statusStr;
    @SerializedName("isVoucherUsingValid")
    public boolean isVoucherUsingValid;
    @SerializedName("isVoucherAlreadyUsed")
    public boolean isVoucherAlreadyUsed;
}
