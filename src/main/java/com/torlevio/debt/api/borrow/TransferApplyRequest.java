/*
 * Submits a transfer application as a POST to "transfer/apply" and reads back the amount and fees.
 * The caller sets the four public fields before the request runs, because addParams copies them
 * into httpClient at that point. parseResponse then fills the TransferApplyData that createData
 * supplied.
 */
package com.torlevio.debt.api.borrow;

import com.torlevio.debt.api.transfer.model.TransferApplyData;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class TransferApplyRequest extends BaseRequest {

	public String borrowId;
	public String investId;
	public String transferAmount;
	public String tradePwd;

	@Override
	protected String getPath() {
		return "transfer/apply";
	}

	@Override
	protected void addParams() {
		httpClient.setMethod(HttpMethod.POST);
		httpClient.addParam("borrowId", borrowId);
		httpClient.addParam("investId", investId);
		httpClient.addParam("transferAmount", transferAmount);
		httpClient.addParam("tradePwd", tradePwd);
	}

	@Override
	protected BaseResponse createResponse() {
		return createData();
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem result) {
		parseApplyResult((TransferApplyData)response, result);
	}

	public TransferApplyRequest(ResponseHandler handler) {
		super(handler);
	}

	protected TransferApplyData createData() {
		return new TransferApplyData();
	}

	/**
	 * Reads all three figures with getBigDecimal, so amounts keep their decimal digits instead of
	 * passing through double.
	 */
	protected void parseApplyResult(TransferApplyData data, ResultItem result) {
		data.reductionFee = result.getBigDecimal("reductionFee");
		data.totalFee = result.getBigDecimal("totalFee");
		data.transferAmount = result.getBigDecimal("transferAmount");
	}

}
