/*
 * Posts amount and tradePwd to "huoqi/redemption" and reads the reply into a DebtOrderBean.
 * parseRedemption fills the same four fields as the pre-redemption request and may add a Voucher
 * built from the nested "voucherInfo" object. The public fields must be set before the request
 * runs, because addParams reads them then.
 */
package com.torlevio.debt.api.current;

import android.text.TextUtils;

import com.torlevio.debt.api.product.DebtOrderBean;
import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

public class RedemptionRequest extends BaseRequest {

	public double amount;
	public String tradePwd;

	@Override
	protected String getPath() {
		return "huoqi/redemption";
	}

	@Override
	protected void addParams() {
		httpClient.setMethod(HttpMethod.POST);
		httpClient.addParam("amount", amount);
		httpClient.addParam("tradePwd", tradePwd);
	}

	@Override
	protected BaseResponse createResponse() {
		return createData();
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem result) {
		parseRedemption((DebtOrderBean)response, result);
	}

	public RedemptionRequest(ResponseHandler handler) {
		super(handler);
	}

	protected DebtOrderBean createData() {
		return new DebtOrderBean();
	}

	/**
	 * amount is read as BigDecimal; orderNo holds "redemptionAt", createTime holds "applyWay" and
	 * status holds "cashArrivalTime".
	 */
	protected void parseRedemption(DebtOrderBean data, ResultItem result) {
		data.amount = result.getBigDecimal("amount");
		data.orderNo = result.getStringOrEmpty("redemptionAt");
		data.createTime = result.getStringOrEmpty("applyWay");
		data.status = result.getStringOrEmpty("cashArrivalTime");

		// The voucher is built only when voucherInfo exists and its code is non-empty;
		// TextUtils.isEmpty treats null and "" alike. Otherwise data.voucher is not touched and
		// keeps whatever DebtOrderBean starts with.
		ResultItem voucherTemp = (ResultItem) result.getValue("voucherInfo");
		if(voucherTemp != null && !TextUtils.isEmpty(voucherTemp.getStringOrEmpty("code"))) {
			Voucher voucher = new Voucher();
			// amount, interestRate and the range fields stay strings as sent; type, status,
			// voucherStatus and isRestrict are ints read with getIntOrZero.
			voucher.amount = voucherTemp.getStringOrEmpty("amount");
			voucher.code = voucherTemp.getStringOrEmpty("code");
			voucher.type = voucherTemp.getIntOrZero("type");
			voucher.status = voucherTemp.getIntOrZero("status");
			voucher.voucherStatus = voucherTemp.getIntOrZero("voucherStatus");
			voucher.interestRate = voucherTemp.getStringOrEmpty("interestRate");
			voucher.isRestrict = voucherTemp.getIntOrZero("isRestrict");
			voucher.desc = voucherTemp.getStringOrEmpty("desc");
			voucher.dateDesc = voucherTemp.getStringOrEmpty("dateDesc");

			voucher.minAmount = voucherTemp.getStringOrEmpty("minAmount");
			voucher.maxAmount = voucherTemp.getStringOrEmpty("maxAmount");
			voucher.minInvestPeriod = voucherTemp.getStringOrEmpty("minInvestPeriod");
			voucher.maxInvestPeriod = voucherTemp.getStringOrEmpty("maxInvestPeriod");
			voucher.overdueDate = voucherTemp.getStringOrEmpty("overdueDate");
			voucher.platName = voucherTemp.getStringOrEmpty("platName");
			data.voucher = voucher;
		}
	}

}
