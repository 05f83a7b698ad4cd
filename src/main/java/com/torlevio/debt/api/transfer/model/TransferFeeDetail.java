/*
 * Bean for a fee breakdown: title and remark strings, an int count, and total, principal,
 * interest, fee and reduction as BigDecimal.
 */
package com.torlevio.debt.api.transfer.model;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class TransferFeeDetail extends BaseResponse {
	
	public String title;
	public BigDecimal totalAmount;
	public BigDecimal principal;
	public BigDecimal interest;
	public BigDecimal fee;
	public BigDecimal reductionFee;
	public String remark;
	public int count;

}
