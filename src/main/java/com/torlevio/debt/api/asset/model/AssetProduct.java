/*
 * A product that ties a name, amount and code to a BorrowItem from the transfer model package.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.debt.api.transfer.model.BorrowItem;

import java.io.Serializable;
import java.math.BigDecimal;

public class AssetProduct implements Serializable {
    public String name;
    public BigDecimal amount;
    public BorrowItem borrow;
    public String code;
}
