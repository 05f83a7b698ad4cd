/*
 * Holds three BigDecimal amounts, a total balance and two quota values, with a toString that
 * prints each field by name and shows null fields as null.
 */
package com.torlevio.debt.api.asset.bean;

import java.math.BigDecimal;

public class AssetsBalanceBean {

    public BigDecimal totalBalance;
    public BigDecimal noviceQuota;
    public BigDecimal exclusiveQuota;

    @Override
    public String toString() {
        return "AssetsBalanceBean{" +
                "totalBalance=" + totalBalance +
                ", noviceQuota=" + noviceQuota +
                ", exclusiveQuota=" + exclusiveQuota +
                '}';
    }
}
