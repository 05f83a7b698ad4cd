/*
 * Amount and fees of a transfer application as BigDecimal, filled by TransferApplyRequest from
 * keys of the same names.
 */
package com.torlevio.debt.api.transfer.model;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class TransferApplyData extends BaseResponse {
	
	public BigDecimal transferAmount;
	public BigDecimal totalFee;
	public BigDecimal reductionFee;

}
