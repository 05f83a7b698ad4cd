/*
 * Requests a page of cash records with GET on asset/cashes and turns the reply into an
 * AssetCashesResponse. addParams sends page and perPage as page and per_page. parseResponse casts
 * the response made by createResponse and hands it to parseCashes, which copies totalSize and maps
 * each datalist entry to an AssetCashRecord.
 */
package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.model.AssetCashRecord;
import com.torlevio.debt.api.asset.model.AssetCashesResponse;
import com.torlevio.library.net.request.BodyFormat;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssetCashesRequest extends BaseRequest {
	/**
	 * Both are boxed Integers passed to addParam as they are, so they can still be null when
	 * parameters are built.
	 */
	public Integer page;
	public Integer perPage;

	public AssetCashesRequest(ResponseHandler handler) {
		super(handler);
	}

	@Override
	protected AssetCashesResponse createResponse() {
		return new AssetCashesResponse();
	}

	@Override
	protected void addParams() {
		httpClient.setMethod(BodyFormat.HttpMethod.GET);
		httpClient.addParam("page", page);
		httpClient.addParam("per_page", perPage);
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem ri) {
		parseCashes((AssetCashesResponse) response, ri);
	}

	protected void parseCashes(AssetCashesResponse response, ResultItem ri) {
		response.totalSize = ri.getIntOrZero("totalSize");
		List<ResultItem> list = ri.getItemList("datalist");
		// A missing datalist still leaves records non-null: it becomes Collections.emptyList(),
		// which is immutable, so callers must not add to it.
		if (list != null) {
			response.records = new ArrayList<AssetCashRecord>();
			for (ResultItem item : list) {
				AssetCashRecord record = new AssetCashRecord();
				record.cashDate = item.getStringOrEmpty("cashDateStr");
				// amount comes from getBigDecimal rather than an OrZero accessor, so it can be
				// null, as CashOutRequest's null check on the same accessor shows.
				record.amount = item.getBigDecimal("amount");
				record.status = item.getIntOrZero("status");
				record.statusText = item.getStringOrEmpty("statusStr");
				record.bank = item.getStringOrEmpty("bank");
				response.records.add(record);
			}
		} else {
			response.records = Collections.emptyList();
		}
	}

	@Override
	protected String getPath() {
		return "asset/cashes";
	}
}
