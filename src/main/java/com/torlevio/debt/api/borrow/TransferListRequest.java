/*
 * Pages through one of three transfer lists and parses the rows into TransferListData. listType
 * picks the endpoint in getPath and is also copied into the result, so the reply records which
 * list it belongs to. page and perPage go out as GET parameters. Each row becomes a TransferItem,
 * with two income values parsed from strings and truncated to ints.
 */
package com.torlevio.debt.api.borrow;

import com.torlevio.debt.api.transfer.model.TransferItem;
import com.torlevio.debt.api.transfer.model.TransferListData;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;
import com.torlevio.library.net.request.BodyFormat.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferListRequest extends BaseRequest {

	public int listType;
	public int page;
	public int perPage;

	@Override
	protected String getPath() {
		// Only 0 and 1 have their own paths; every other value, such as 2 or -1, falls through to
		// the already-transferred list.
		if (listType == 0)
			return "transfer/can_transfer_list";
		else if (listType == 1)
			return "transfer/transfering_list";
		else
		return "transfer/already_transfer_list";
	}

	@Override
	protected void addParams() {
		httpClient.setMethod(HttpMethod.GET);
		httpClient.addParam("page", page);
		// The field perPage is sent under the key per_page.
		httpClient.addParam("per_page", perPage);
	}

	@Override
	protected BaseResponse createResponse() {
		return createData();
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem result) {
		parseTransferList((TransferListData)response, result);
	}

	public TransferListRequest(ResponseHandler handler) {
		super(handler);
	}

	protected TransferListData createData() {
		return new TransferListData();
	}

	protected void parseTransferList(TransferListData data, ResultItem result) {
		// Taken from the request field, not from the reply, so it holds whatever listType is when
		// parsing runs.
		data.listType = listType;
		data.totalSize = result.getIntOrZero("totalSize");

		List<ResultItem> transfers = result.getItemList("dataList");
		// A missing dataList gives Collections.emptyList(), which is immutable. A present one,
		// even with no rows, gives a fresh ArrayList that can be added to.
		if (transfers != null) {
			data.dataList = new ArrayList<>();

			for (ResultItem transfer : transfers) {
				TransferItem item = new TransferItem();

				item.investId = transfer.getStringOrEmpty("investId");
				item.borrowId = transfer.getStringOrEmpty("borrowId");

				item.borrowTitle = transfer.getStringOrEmpty("borrowTitle");

				item.rate = transfer.getBigDecimal("rate");
				item.receiveAmount = transfer.getBigDecimal("receiveAmount");
				item.receiveCapitalAmount = transfer.getBigDecimal("receiveCapitalAmount");
				item.receiveInterestAmount = transfer.getBigDecimal("receiveInterestAmount");
				item.receiveTime = transfer.getStringOrEmpty("receiveTime");
				item.borrowAmount = transfer.getBigDecimal("borrowAmount");
				item.projectProgress = transfer.getIntOrZero("projectProgress");
				item.transferTime = transfer.getStringOrEmpty("transferTime");

				// A value that is not a number, including an empty string, throws
				// NumberFormatException and leaves 0.0 here. The stack trace is printed and
				// parsing of the row goes on.
				Double defaultWantedIncome = 0.0d;
				try {
					defaultWantedIncome = Double.parseDouble(transfer.getStringOrEmpty("defaultWantedIncome"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				Double limitedWantedIncome = 0.0d;
				try {
					limitedWantedIncome = Double.parseDouble(transfer.getStringOrEmpty("limitedWantedIncome"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				// intValue truncates toward zero: "12.9" gives 12 and "-3.7" gives -3.
				item.defaultWantedIncome = defaultWantedIncome.intValue();
				item.limitedWantedIncome = limitedWantedIncome.intValue();
				item.baseFee = transfer.getBigDecimal("baseFee");
				item.fee = transfer.getBigDecimal("fee");
				item.extraFee = transfer.getBigDecimal("extraFee");
				item.vouchersType = transfer.getIntOrZero("vouchersType");
				item.alreadyInterestPeriod = transfer.getIntOrZero("alreadyInterestPeroid");
				item.leftInterestPeriod = transfer.getIntOrZero("leftInterestPeroid");
				item.alreadyInterestAmount = transfer.getBigDecimal("alreadyInterestAmount");
				item.vouchers = transfer.getStringOrEmpty("vouchers");

				data.dataList.add(item);
			}
		} else {
			data.dataList = Collections.emptyList();
		}

	}

}
