/*
 * Fetches the redemption quota from "huoqi/maxRedemptionQuota" and stores its "amount" as a
 * BigDecimal in a DebtAmountBean.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.product.DebtAmountBean;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

public class MaxRedemptionQuotaRequest extends BaseRequest {


	@Override
	protected String getPath() {
		return "huoqi/maxRedemptionQuota";
	}

	/**
	 * Adds no parameters and leaves httpClient untouched, so no method is set here, unlike the
	 * current-account requests that set GET.
	 */
	@Override
	protected void addParams() {

	}

	@Override
	protected BaseResponse createResponse() {
		return createData();
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem result) {
		parseMaxRedemptionQuota((DebtAmountBean)response, result);
	}

	public MaxRedemptionQuotaRequest(ResponseHandler handler) {
		super(handler);
	}

	protected DebtAmountBean createData() {
		return new DebtAmountBean();
	}

	protected void parseMaxRedemptionQuota(DebtAmountBean data, ResultItem result) {
		data.amount = result.getBigDecimal("amount");
	}

}
