/*
 * Fetches one page of current-account bill records with a GET to "huoqi/bill_records" and turns
 * them into a DebtListBean. addParams reads page and perPage when the request runs.
 * parseBillRecords copies the total count and builds one DebtItemBean per row.
 */
package com.torlevio.debt.api.current;

import com.torlevio.debt.api.product.DebtItemBean;
import com.torlevio.debt.api.product.DebtListBean;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillRecordsRequest extends BaseRequest {

	/**
	 * These are boxed Integers, so they stay null until the caller sets them.
	 */
	public Integer page;
	public Integer perPage;

	@Override
	protected String getPath() {
		return "huoqi/bill_records";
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
		parseBillRecords((DebtListBean)response, result);
	}

	public BillRecordsRequest(ResponseHandler handler) {
		super(handler);
	}

	protected DebtListBean createData() {
		return new DebtListBean();
	}

	protected void parseBillRecords(DebtListBean data, ResultItem result) {
		data.total = result.getIntOrZero("totalSize");

		List<ResultItem> items = result.getItemList("dataList");
		// A missing dataList yields an immutable empty list; a present one, even if empty, yields
		// a new ArrayList.
		if (items != null) {
			data.items = new ArrayList<>();

			for (ResultItem item : items) {
				DebtItemBean bean = new DebtItemBean();

				// Each row maps "amount" to amount, "type" to count, "dateStr" to name and
				// "remark" to desc.
				bean.amount = item.getBigDecimal("amount");
				bean.count = item.getIntOrZero("type");
				bean.name = item.getStringOrEmpty("dateStr");
				bean.desc = item.getStringOrEmpty("remark");

				data.items.add(bean);
			}
		} else {
			data.items = Collections.emptyList();
		}

	}

}
