/*
 * Fetches one borrow by id with GET on borrows/detail and fills a BorrowItem from the reply. The
 * id is sent under the key id. parseDetail copies each reply key onto a BorrowItem field, often
 * under a different name, using largely the same key-to-field pairs as the regular branch of
 * BorrowListRequest.
 */
package com.torlevio.debt.api.borrow;

import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.library.net.request.BodyFormat;
import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

public class BorrowDetailRequest extends BaseRequest {

    public String borrowId;

    public BorrowDetailRequest(ResponseHandler handler) {
        super(handler);
    }

    @Override
    protected BorrowItem createResponse() {
        return new BorrowItem();
    }

    @Override
    protected void addParams() {
        httpClient.setMethod(BodyFormat.HttpMethod.GET);
        httpClient.addParam("id", borrowId);
    }

    @Override
    protected void parseResponse(BaseResponse response, ResultItem item) {
        parseDetail((BorrowItem) response, item);
    }

    protected void parseDetail(BorrowItem borrow, ResultItem item) {
        borrow.borrowId = item.getStringOrEmpty("id");
        // title goes into borrowCode and borrowAmount into maxAmount, the same pairing the list
        // parsers use.
        borrow.borrowCode = item.getStringOrEmpty("title");
        borrow.maxAmount = item.getBigDecimal("borrowAmount");
        borrow.rate = item.getBigDecimal("rate");
        borrow.bonusRate = item.getBigDecimal("increaseInterest");
        borrow.projectProgress = item.getIntOrZero("projectProgress");
        borrow.borrowPeriod = item.getIntOrZero("borrowPeriod");
        borrow.borrowPeriodUnit = item.getStringOrEmpty("borrowPeriodUnit");
        borrow.tagType = item.getStringOrEmpty("tagType");
        borrow.borrowType = item.getIntOrZero("borrowType");
        borrow.tag = item.getStringOrEmpty("tag");
        // channel is stored in minInvestPeriod and repaymentType in investCount, as in the list
        // parsers; unlike BorrowListRequest, a non-zero channel does not change tagType here.
        borrow.minInvestPeriod = item.getIntOrZero("channel");
        borrow.investCount = item.getIntOrZero("repaymentType");
        borrow.subTitle = item.getStringOrEmpty("repaymentTypeStr");
        // onlineDateStr goes into platformName and expireDateStr into iconUrl, matching the list
        // parsers.
        borrow.platformName = item.getStringOrEmpty("onlineDateStr");
        borrow.iconUrl = item.getStringOrEmpty("expireDateStr");
        // onlineSec is multiplied by 1000 in long arithmetic; e.g. 1500 becomes 1500000.
        borrow.deadline = item.getLongOrZero("onlineSec") * 1000L;
        borrow.activityType = item.getIntOrZero("activityType");
        // tenThousandCopiesIncome is read as a double into rewardRate, while the activity branch
        // of BorrowListRequest keeps it as a BigDecimal in a separate field.
        borrow.rewardRate = item.getDoubleOrZero("tenThousandCopiesIncome");
        borrow.balancePart = item.getBigDecimal("balancePart");
        borrow.activityUrl = item.getStringOrEmpty("exclusiveUrl");
    }

    @Override
    protected String getPath() {
        return "borrows/detail";
    }
}
