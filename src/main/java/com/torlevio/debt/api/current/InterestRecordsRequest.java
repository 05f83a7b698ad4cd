/*
 * Fetches one page of current-account interest records with a GET to "huoqi/interest_records" into
 * a DebtGroupBean. The bean holds the record count, the interest total and one DebtTagBean per
 * row. page and perPage are boxed Integers that addParams reads when the request runs.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.product.DebtGroupBean;
import com.torlevio.debt.api.product.DebtTagBean;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterestRecordsRequest extends BaseRequest {

	public Integer page;
	public Integer perPage;

	@Override
	protected String getPath() {
		return "huoqi/interest_records";
	}

	@Override
	protected void addParams() {
		httpClient.setMethod(HttpMethod.GET);
		httpClient.addParam("page", page);
		httpClient.addParam("per_page", perPage);
	}

	@Override
	protected BaseResponse createResponse() {
		return createData();
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem result) {
		parseInterestRecords((DebtGroupBean)response, result);
	}

	public InterestRecordsRequest(ResponseHandler handler) {
		super(handler);
	}

	protected DebtGroupBean createData() {
		return new DebtGroupBean();
	}

	protected void parseInterestRecords(DebtGroupBean data, ResultItem result) {
		data.count = result.getIntOrZero("totalSize");
		// The total is read as BigDecimal, while each row's "interestAmount" below goes through
		// getFloatOrZero into a float.
		data.total = result.getBigDecimal("totalInterest");

		List<ResultItem> items = result.getItemList("dataList");
		// A missing dataList gives an immutable empty list; any present one, even if empty, gives
		// a fresh ArrayList.
		if (items != null) {
			data.tags = new ArrayList<>();

			for (ResultItem item : items) {
				DebtTagBean bean = new DebtTagBean();

				bean.name = item.getStringOrEmpty("dateStr");
				bean.weight = item.getFloatOrZero("interestAmount");

				data.tags.add(bean);
			}
		} else {
			data.tags = Collections.emptyList();
		}

	}

}
