/*
 * Fetches the "recommended" data and turns the reply into one RecommendedData. createResponse
 * gives BaseRequest an empty object from createData, and parseResponse casts it back and passes it
 * to parseRecommended. parseRecommended reads a title and then fills three lists: borrow items,
 * platform entries and banners. Borrow entries are split by activityType: 100 goes to a reduced
 * parser and any other value to the full one. Platform entries are handed whole to the BidInfo
 * constructor.
 */
package com.torlevio.debt.api.borrow;

import com.torlevio.library.request.core.BaseRequest;
import com.torlevio.debt.api.config.bean.Banner;
import com.torlevio.debt.api.platform.a.BidInfo;
import com.torlevio.debt.api.transfer.model.BorrowItem;
import com.torlevio.debt.api.transfer.model.RecommendedData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;
import com.torlevio.library.request.core.ResultItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendedRequest extends BaseRequest<BaseResponse> {

	@Override
	protected String getPath() {
		return "recommended";
	}

	/**
	 * Sends no parameters and sets no HTTP method, so the BaseRequest defaults apply.
	 */
	@Override
	protected void addParams() {
	}

	/**
	 * Delegates to createData, so a subclass can swap the bean by overriding that one method; the
	 * cast in parseResponse expects the object built here.
	 */
	@Override
	protected BaseResponse createResponse() {
		return createData();
	}

	@Override
	protected void parseResponse(BaseResponse response, ResultItem result) {
		parseRecommended((RecommendedData)response, result);
	}

	public RecommendedRequest(ResponseHandler handler) {
		super(handler);
	}

	protected RecommendedData createData() {
		return new RecommendedData();
	}

	/**
	 * The three list parsers each write a different field, so their order does not matter. Each
	 * one sets its list before looking at the reply, so after this call none of borrows, platforms
	 * or banners is null, though any of them may be empty.
	 */
	protected void parseRecommended(RecommendedData data, ResultItem result) {
		data.title = result.getStringOrEmpty("operationalData|totalAmount");

		parseBorrows(data, result);
		parsePlatforms(data, result);
		parseBanners(data, result);
	}

	/**
	 * Each entry under "ads" becomes a Banner with its image and link URLs. A missing or empty
	 * "ads" leaves the empty list set on the first line.
	 */
	private void parseBanners(RecommendedData data, ResultItem result) {
		data.banners = new ArrayList<>();

		List<ResultItem> Banners = result.getItemList("ads");
		if (Banners == null || Banners.isEmpty()) return;

		for (ResultItem Banner : Banners) {
			Banner banner = new Banner();

			banner.imageUrl = Banner.getStringOrEmpty("image_url");
			banner.linkUrl = Banner.getStringOrEmpty("link_url");

			data.banners.add(banner);
		}
	}

	private void parseBorrows(RecommendedData data, ResultItem result) {
		data.borrows = new ArrayList<>();

		List<ResultItem> borrows = result.getItemList("borrows");
		if (borrows == null || borrows.isEmpty()) return;

		for (ResultItem borrow : borrows) {
			BorrowItem item = new BorrowItem();

			item.activityType = borrow.getIntOrZero("activityType");
			// activityType 100 picks parseActivityBorrow, which skips borrowId, borrowType,
			// tagType and borrowPeriod but sets status, appointedAmount and
			// tenThousandCopiesIncome. An entry with activityType 3, for example, goes through
			// parseBorrow, which fills borrowId and borrowPeriod but not status.
			if (item.activityType == 100) {
				parseActivityBorrow(item, borrow);
			} else {
				parseBorrow(item, borrow);
			}

			data.borrows.add(item);
		}
	}


	private void parseActivityBorrow(BorrowItem borrow, ResultItem result) {
		borrow.tag = result.getStringOrEmpty("tag");
		borrow.rate = result.getBigDecimal("rate");
		borrow.status = result.getIntOrZero("status");
		borrow.balancePart = result.getBigDecimal("balancePart");
		borrow.appointedAmount = result.getBigDecimal("appointedAmount");
		borrow.tenThousandCopiesIncome = result.getBigDecimal("tenThousandCopiesIncome");
		borrow.borrowPeriodUnit = result.getStringOrEmpty("borrowPeriodUnit");
		borrow.description2 = result.getStringOrEmpty("desc");
		borrow.showBackground = result.getBooleanOrFalse("showBackground");
		borrow.projectProgress = result.getIntOrZero("projectProgress");
		borrow.activityName = result.getStringOrEmpty("activityName");
		borrow.extraTitle = result.getStringOrEmpty("extra|title");
	}


	private void parseBorrow(BorrowItem borrow, ResultItem result) {
		borrow.borrowId = result.getStringOrEmpty("id");
		borrow.borrowType = result.getIntOrZero("borrowType");
		borrow.tag = result.getStringOrEmpty("tag");
		borrow.tagType = result.getStringOrEmpty("tagType");
		borrow.rate = result.getBigDecimal("rate");
		borrow.borrowPeriod = result.getIntOrZero("borrowPeriod");
		borrow.borrowPeriodUnit = result.getStringOrEmpty("borrowPeriodUnit");
		borrow.balancePart = result.getBigDecimal("balancePart");
		borrow.description2 = result.getStringOrEmpty("desc");
		borrow.showBackground = result.getBooleanOrFalse("showBackground");
		// Sets activityType again from the same key parseBorrows already read, so the value stays
		// the same.
		borrow.activityType = result.getIntOrZero("activityType");
		borrow.projectProgress = result.getIntOrZero("projectProgress");
		borrow.activityName = result.getStringOrEmpty("activityName");
		borrow.extraTitle = result.getStringOrEmpty("extra|title");
	}

	/**
	 * Each platform item goes as-is to the BidInfo constructor, which does its own reading. List
	 * order follows the reply.
	 */
	private void parsePlatforms(RecommendedData data, ResultItem result) {
		data.platforms = new ArrayList<>();

		List<ResultItem> platforms = result.getItemList("platforms");
		if (platforms == null || platforms.isEmpty()) return;

		for (ResultItem platform : platforms) {
			BidInfo bidInfo = new BidInfo(platform);
			data.platforms.add(bidInfo);
		}
	}

}
