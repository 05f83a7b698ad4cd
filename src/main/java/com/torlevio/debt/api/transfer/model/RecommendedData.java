/*
 * Parsed result of the recommended request: a title string and three lists. After
 * RecommendedRequest parses a reply, each list is non-null and may be empty.
 */
package com.torlevio.debt.api.transfer.model;

import com.torlevio.debt.api.config.bean.Banner;
import com.torlevio.debt.api.platform.a.BidInfo;
import com.torlevio.library.request.core.BaseResponse;

import java.util.List;

public class RecommendedData extends BaseResponse {

	public String title;
	public List<BidInfo> platforms;
	public List<BorrowItem> borrows;
	public List<Banner> banners;
}
