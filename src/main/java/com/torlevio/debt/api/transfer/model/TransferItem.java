/*
 * One row of a transfer list, filled by TransferListRequest. Its fields are all String, BigDecimal
 * or int, which lets the object go through Java serialization.
 */
package com.torlevio.debt.api.transfer.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransferItem implements Serializable {
	
	public String investId;
	public String borrowId;
	public String borrowTitle;

	public BigDecimal rate;
	public BigDecimal receiveAmount;
	public BigDecimal receiveCapitalAmount;
	public BigDecimal receiveInterestAmount;
	public String receiveTime;

	public BigDecimal borrowAmount;
	public int projectProgress;

	public String transferTime;

	/**
	 * These are truncated ints from decimal strings, and 0 when the reply's value does not parse.
	 */
	public int defaultWantedIncome;
	public int limitedWantedIncome;

	public BigDecimal baseFee;
	public BigDecimal fee;
	public BigDecimal extraFee;
	public int vouchersType;
	public int alreadyInterestPeriod;
	public int leftInterestPeriod;
	public BigDecimal alreadyInterestAmount;
	public String vouchers;
}
