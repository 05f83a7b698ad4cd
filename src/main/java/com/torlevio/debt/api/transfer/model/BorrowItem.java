/*
 * Holds one borrow entry. RecommendedRequest fills it through one of two parsers chosen by
 * activityType, so which fields carry values depends on that choice.
 */
package com.torlevio.debt.api.transfer.model;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class BorrowItem extends BaseResponse {
	public String borrowId;
	public int borrowType;
	public BigDecimal rate;
	/**
	 * borrowPeriod, projectProgress and status are boxed Integers, so they read null when the
	 * chosen parser leaves them unset, while int fields read 0.
	 */
	public Integer borrowPeriod;
	public String borrowPeriodUnit;
	public String tag;
	public String tagType;
	public BigDecimal balancePart;
	public BigDecimal maxAmount;
	public String description2;
	public boolean showBackground;
	public int activityType;
	public Integer projectProgress;
	public String activityName;
	public String extraTitle;
	public BigDecimal tenThousandCopiesIncome;
	public BigDecimal appointedAmount;
	public String remark;

	public String iconUrl;
	public BigDecimal bonusRate;
	public double rewardRate;
	public String platformName;
	public int investCount;
	public String imageUrl;
	public String linkUrl;
	public String subTitle;
	public int minInvestPeriod;
	public String sortOrder;
	public Integer status;
	public String statusText;
	public long deadline;
	public String borrowCode;
	public String activityUrl;
}
