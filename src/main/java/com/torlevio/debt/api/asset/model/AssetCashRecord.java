/*
 * One cash record, filled for each datalist entry by AssetCashesRequest.parseCashes.
 */
package com.torlevio.debt.api.asset.model;

import java.math.BigDecimal;

public class AssetCashRecord {
	public BigDecimal amount;
	public String cashDate;
	public int status;
	public String statusText;
	public String bank;
}
