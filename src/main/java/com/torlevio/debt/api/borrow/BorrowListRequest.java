/*
 * Loads a page of borrows with GET on borrows/v4 and turns the reply into a BorrowGroup. parseList
 * copies totalSize into count and allSoldOut into hasMore, then builds one BorrowItem for each
 * entry of list. Each entry's activityType picks between two field mappings: a short one for type
 * 100 and a long one for all other entries, which also rewrites tagType from channel. A missing
 * list yields an immutable empty borrows list rather than null.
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

public class BorrowListRequest extends BaseRequest {

    /**
     * page and perPage go out as page and per_page; both are boxed, so they may still be null when
     * parameters are built.
     */
    public Integer page;
    public Integer perPage;

    public BorrowListRequest(ResponseHandler handler) {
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
    }

    @Override
    protected void parseResponse(BaseResponse response, ResultItem ri) {
        parseList((BorrowGroup) response, ri);
    }

    protected void parseList(BorrowGroup group, ResultItem ri) {
        group.count = ri.getIntOrZero("totalSize");
        // hasMore is set straight from the allSoldOut key.
        group.hasMore = ri.getBooleanOrFalse("allSoldOut");
        List<ResultItem> items = ri.getItemList("list");
        if (items != null) {
            group.borrows = new ArrayList<BorrowItem>();
            for (ResultItem item : items) {
                BorrowItem borrow = new BorrowItem();
                // activityType is read first because it decides which mapping the rest of the
                // entry gets.
                borrow.activityType = item.getIntOrZero("activityType");
                // activity type 100 carries a reduced set of fields
                if (borrow.activityType == 100) {
                    // tagType becomes the activity type as text, "100", so this branch never takes
                    // tagType from the reply; borrowId, borrowCode, deadline and the other regular
                    // fields are not set and keep BorrowItem's defaults.
                    borrow.tagType = String.valueOf(borrow.activityType);
                    borrow.rate = item.getBigDecimal("rate");
                    borrow.status = item.getIntOrZero("status");
                    borrow.balancePart = item.getBigDecimal("balancePart");
                    borrow.appointedAmount = item.getBigDecimal("appointedAmount");
                    borrow.borrowPeriodUnit = item.getStringOrEmpty("borrowPeriodUnit");
                    borrow.tag = item.getStringOrEmpty("tag");
                    // Here tenThousandCopiesIncome is stored as a BigDecimal in its own field,
                    // whereas the other branch reads the same key as a double into rewardRate.
                    borrow.tenThousandCopiesIncome = item.getBigDecimal("tenThousandCopiesIncome");
                    borrow.projectProgress = item.getIntOrZero("projectProgress");
                    borrow.activityName = item.getStringOrEmpty("activityName");
                    // extraTitle is read from the same key in both branches.
                    borrow.extraTitle = item.getStringOrEmpty("extra|title");
                } else {
                    // Entries of any other type use key-to-field pairs that match
                    // BorrowDetailRequest and TransferBorrowsRequest, e.g. title goes to
                    // borrowCode.
                    borrow.borrowId = item.getStringOrEmpty("id");
                    borrow.borrowCode = item.getStringOrEmpty("title");
                    borrow.maxAmount = item.getBigDecimal("borrowAmount");
                    borrow.rate = item.getBigDecimal("rate");
                    borrow.bonusRate = item.getBigDecimal("increaseInterest");
                    borrow.projectProgress = item.getIntOrZero("projectProgress");
                    borrow.borrowPeriod = item.getIntOrZero("borrowPeriod");
                    borrow.borrowPeriodUnit = item.getStringOrEmpty("borrowPeriodUnit");
                    borrow.borrowType = item.getIntOrZero("borrowType");
                    // tagType is read before channel so that the check below can overwrite it.
                    borrow.tagType = item.getStringOrEmpty("tagType");
                    borrow.tag = item.getStringOrEmpty("tag");
                    // Example: tagType "1" with channel 2 ends as "3"; with channel 0 it stays
                    // "1".
                    borrow.minInvestPeriod = item.getIntOrZero("channel");
                    // any non-zero channel overrides the tag type with "3"
                    if (borrow.minInvestPeriod != 0) {
                        borrow.tagType = "3";
                    }
                    borrow.platformName = item.getStringOrEmpty("onlineDateStr");
                    borrow.iconUrl = item.getStringOrEmpty("expireDateStr");
                    // onlineSec times 1000 as a long; e.g. 1500 becomes 1500000.
                    borrow.deadline = item.getLongOrZero("onlineSec") * 1000L;
                    borrow.activityName = item.getStringOrEmpty("activityName");
                    // statusText holds the descriptionUrl string, and the lines below likewise
                    // store platLogoUrl in linkUrl, platCreditLevel in sortOrder and platCnName in
                    // remark.
                    borrow.statusText = item.getStringOrEmpty("descriptionUrl");
                    borrow.activityUrl = item.getStringOrEmpty("exclusiveUrl");
                    borrow.rewardRate = item.getDoubleOrZero("tenThousandCopiesIncome");
                    borrow.balancePart = item.getBigDecimal("balancePart");
                    borrow.imageUrl = item.getStringOrEmpty("activityTagUrl");
                    borrow.investCount = item.getIntOrZero("repaymentType");
                    borrow.subTitle = item.getStringOrEmpty("repaymentTypeStr");
                    borrow.linkUrl = item.getStringOrEmpty("platLogoUrl");
                    borrow.sortOrder = item.getStringOrEmpty("platCreditLevel");
                    borrow.remark = item.getStringOrEmpty("platCnName");
                    borrow.extraTitle = item.getStringOrEmpty("extra|title");
                }
                // Both branches add the item, so borrows keeps the reply's order and length.
                group.borrows.add(borrow);
            }
        } else {
            // Collections.emptyList() is immutable; adding to borrows after a missing list throws
            // UnsupportedOperationException.
            group.borrows = Collections.emptyList();
        }
    }

    @Override
    protected String getPath() {
        return "borrows/v4";
    }
}
