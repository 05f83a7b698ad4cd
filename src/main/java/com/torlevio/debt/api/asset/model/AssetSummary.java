/*
 * Summary of total and available amounts in a currency, with count, pending and done tallies.
 */
package com.torlevio.debt.api.asset.model;

import java.math.BigDecimal;

public class AssetSummary {
    public BigDecimal total;
    public BigDecimal available;
    public String currency;
    public int count;
    public int pending;
    public int done;
}
