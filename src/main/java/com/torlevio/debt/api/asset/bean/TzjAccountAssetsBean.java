/*
 * Plain holder of five BigDecimal account amounts, with a toString that prints them field by
 * field.
 */
package com.torlevio.debt.api.asset.bean;

import java.math.BigDecimal;

public class TzjAccountAssetsBean {
    public BigDecimal totalAmount;
    public BigDecimal totalBalance;
    public BigDecimal currentAmount;
    public BigDecimal frozenAmount;
    public BigDecimal debtWaitAmount;

    @Override
    public String toString() {
        // BigDecimal values print through BigDecimal.toString, which uses exponent notation for
        // some scales, e.g. 1E+3.
        return "TzjAccountAssetsBean{" +
                "totalAmount=" + totalAmount +
                ", totalBalance=" + totalBalance +
                ", currentAmount=" + currentAmount +
                ", frozenAmount=" + frozenAmount +
                ", debtWaitAmount=" + debtWaitAmount +
                '}';
    }
}
