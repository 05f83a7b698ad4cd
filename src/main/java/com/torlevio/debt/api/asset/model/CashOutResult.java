/*
 * Filled by CashOutRequest: amount is copied from the request, and actualAmount is amount minus
 * fee.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class CashOutResult extends BaseResponse {
	public double amount;
	public BigDecimal actualAmount;
	public BigDecimal fee;
}
