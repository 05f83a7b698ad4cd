/*
 * One bill row; it is Serializable, and each field is a String, BigDecimal or primitive, all of
 * which Java serialization can write.
 */
package com.torlevio.debt.api.asset.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class AssetBill implements Serializable {

    public String id;
    public String date;
    public BigDecimal amount;
    public String title;
    public String type;
    public BigDecimal balance;
    public boolean paid;
    public int count;
    public int period;
    public int days;
    public int rate;
    public BigDecimal fee;
}
