/*
 * Trade statistics with two figures, total income and total volume, each paired with a description
 * and a label string.
 */
package com.torlevio.debt.api.config.bean;

import java.math.BigDecimal;

public class TradeStatsBean {

    /**
     * BigDecimal keeps the decimal value exactly instead of rounding through a double; it stays
     * null when the key is absent.
     */
    public BigDecimal totalIncome;
    public String totalIncomeDesc;
    public String totalIncomeLabel;

    public BigDecimal totalVolume;
    public String totalVolumeDesc;
    public String totalVolumeLabel;

    /**
     * BigDecimal.toString may print exponent notation for some scales, for example 1E+3.
     */
    @Override
    public String toString() {
        return "TradeStatsBean{" +
                "totalIncome=" + totalIncome +
                ", totalIncomeDesc='" + totalIncomeDesc + '\'' +
                ", totalIncomeLabel='" + totalIncomeLabel + '\'' +
                ", totalVolume=" + totalVolume +
                ", totalVolumeDesc='" + totalVolumeDesc + '\'' +
                ", totalVolumeLabel='" + totalVolumeLabel + '\'' +
                '}';
    }
}
