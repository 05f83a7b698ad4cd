/*
 * One entry whose type and status each come as an int code plus a text field.
 */
package com.torlevio.debt.api.asset.model;

import java.math.BigDecimal;

public class AssetEntry {

    public BigDecimal amount;
    public String title;
    public int type;
    public String typeText;
    public int status;
    public String statusText;
}
