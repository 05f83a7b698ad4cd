/*
 * Serializable record row with code, title, category and state strings, a term, principal,
 * interest and total amounts, and a settled flag.
 */
package com.torlevio.debt.api.asset.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class AssetRecord implements Serializable {

    public String code;
    public String title;
    public String category;
    public String state;
    public int term;
    public BigDecimal principal;
    /**
     * channel is a boxed Integer, so unlike term it can be null.
     */
    public Integer channel;
    public String memo;
    public BigDecimal interest;
    public BigDecimal total;
    public boolean settled;
    public String note;
}
