package com.torlevio.debt.api.account.bean;

import java.math.BigDecimal;

/**
 * Extra account figures for the personal tab: unused vouchers, score, points and the repayment
 * and portfolio descriptions (HTML text).
 */
public class AccountExtraBean {

    public int unusedVouchers;
    public String score;
    public BigDecimal point;
    public String nextRepayAmountDesc;
    public String planDesc;

    @Override
    public String toString() {
        return "AccountExtraBean{"
                + "unusedVouchers=" + unusedVouchers
                + ", score='" + score + '\''
                + ", point=" + point
                + ", nextRepayAmountDesc='" + nextRepayAmountDesc + '\''
                + ", planDesc='" + planDesc + '\''
                + '}';
    }
}
