package com.torlevio.debt.api.voucher;

/**
 * One voucher, filled key by key by VoucherGatherRequest and RedemptionRequest. Missing numbers
 * are 0 and missing strings empty; type and status are ints, unlike VoucherBean. VoucherItemView
 * shows denomination + unit, title, limitStr, expiredTimeStr, tagName and backgroundColor.
 */
public class Voucher {

    public String code;
    public int type;
    public int status;
    public int voucherStatus;
    public String amount;
    public String interestRate;
    public int isRestrict;
    public String desc;
    public String dateDesc;
    public String minAmount;
    public String maxAmount;
    public String minInvestPeriod;
    public String maxInvestPeriod;
    public String overdueDate;
    public String platName;
    public String numStr;
    public String category;
    public String title;
    public String typeStr;
    public String expiredTimeStr;
    public String limitStr;
    public String descStr;
    public String statusStr;
    public String tagName;
    public String denomination;
    public String unit;
    public String backgroundColor;
}
