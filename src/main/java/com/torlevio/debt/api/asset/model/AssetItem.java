/*
 * One item row with a record id, an int type and status, amount and balance values, and a remark.
 */
package com.torlevio.debt.api.asset.model;

import java.math.BigDecimal;

public class AssetItem {
    public String recordId;
    public int type;
    public String name;
    public BigDecimal amount;
    public BigDecimal balance;
    public int status;
    public String remark;
}
