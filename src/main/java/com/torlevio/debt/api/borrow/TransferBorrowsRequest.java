/*
 * Loads a page of transfer borrows with GET on borrows/transfer_borrows, sending page, per_page,
 * filter_type and filter_sort, and fills a BorrowGroup. parseList copies totalSize into count and
 * maps each entry of list to a BorrowItem with a single mapping for every entry, with no activity
 * branch and no channel override of tagType. A missing list yields an immutable empty list.
 */
package com.torlevio.debt.api.borrow;

import com.torlevio.debt.api.transfer.model.BorrowGroup;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.library.net.request.BodyFormat;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferBorrowsRequest extends BaseRequest {
    public Integer page;
    public Integer perPage;
    /**
     * filterType and filterSort are passed as given; the code sets no default and checks no
     * values.
     */
    public String filterType;
    public String filterSort;

    public TransferBorrowsRequest(ResponseHandler handler) {
        super(handler);
    }

    @Override
    protected BorrowGroup createResponse() {
        return new BorrowGroup();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(BodyFormat.HttpMethod.GET);
        httpClient.addParam("page", page);
        httpClient.addParam("per_page", perPage);
        httpClient.addParam("filter_type", filterType);
        httpClient.addParam("filter_sort", filterSort);
    }

    @Override
    protected void parseResponse(BaseResponse response, ResultItem ri) {
        parseList((BorrowGroup) response, ri);
    }

    protected void parseList(BorrowGroup group, ResultItem ri) {
        // Unlike BorrowListRequest, allSoldOut is not read, so hasMore keeps its default.
        group.count = ri.getIntOrZero("totalSize");
        List<ResultItem> items = ri.getItemList("list");
        if (items != null) {
            group.borrows = new ArrayList<BorrowItem>();
            for (ResultItem item : items) {
                // Each entry gets a fresh BorrowItem, so fields not read below keep BorrowItem's
                // defaults.
                BorrowItem borrow = new BorrowItem();
                borrow.borrowId = item.getStringOrEmpty("id");
                borrow.borrowCode = item.getStringOrEmpty("title");
                borrow.maxAmount = item.getBigDecimal("borrowAmount");
                borrow.rate = item.getBigDecimal("rate");
                borrow.bonusRate = item.getBigDecimal("increaseInterest");
                borrow.projectProgress = item.getIntOrZero("projectProgress");
                borrow.borrowPeriod = item.getIntOrZero("borrowPeriod");
                borrow.borrowPeriodUnit = item.getStringOrEmpty("borrowPeriodUnit");
                borrow.borrowType = item.getIntOrZero("borrowType");
                // repaymentType goes into investCount and repaymentTypeStr into subTitle, as in
                // the other borrow parsers.
                borrow.investCount = item.getIntOrZero("repaymentType");
                borrow.subTitle = item.getStringOrEmpty("repaymentTypeStr");
                borrow.tagType = item.getStringOrEmpty("tagType");
                borrow.tag = item.getStringOrEmpty("tag");
                // channel goes into minInvestPeriod, but tagType keeps the reply's value even when
                // channel is non-zero, whereas BorrowListRequest would change it to "3".
                borrow.minInvestPeriod = item.getIntOrZero("channel");
                borrow.platformName = item.getStringOrEmpty("onlineDateStr");
                borrow.iconUrl = item.getStringOrEmpty("expireDateStr");
                // onlineSec times 1000 in long arithmetic; e.g. 60 becomes 60000.
                borrow.deadline = item.getLongOrZero("onlineSec") * 1000L;
                borrow.activityType = item.getIntOrZero("activityType");
                // tenThousandCopiesIncome is read as a double into rewardRate, as in
                // BorrowDetailRequest.
                borrow.rewardRate = item.getDoubleOrZero("tenThousandCopiesIncome");
                borrow.balancePart = item.getBigDecimal("balancePart");
                borrow.imageUrl = item.getStringOrEmpty("activityTagUrl");
                group.borrows.add(borrow);
            }
        } else {
            // A missing list becomes an immutable empty list, so borrows is never null after
            // parsing but rejects additions.
            group.borrows = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        return "borrows/transfer_borrows";
    }
}
