/*
 * One row of DebtListBean: name, description, amount and a count that defaults to 0 when absent.
 */
package com.torlevio.debt.api.product;

import java.math.BigDecimal;

public class DebtItemBean {

    public String name;

    public String desc;

    public BigDecimal amount;

    public int count;
}
