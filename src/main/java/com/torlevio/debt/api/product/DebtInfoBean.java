/*
 * Product data for a debt: total, min, max, sold and remaining amounts, period, risk level, three
 * rates, and start and end dates kept as strings. The class does not derive remainAmount from
 * totalAmount minus soldAmount; each value comes separately from the response.
 */
package com.torlevio.debt.api.product;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class DebtInfoBean extends BaseResponse{

    public BigDecimal totalAmount;

    public BigDecimal minAmount;

    public BigDecimal maxAmount;

    public BigDecimal soldAmount;

    public BigDecimal remainAmount;

    /**
     * Boxed Integers stay null when absent rather than defaulting to 0.
     */
    public Integer periodDays;

    public Integer riskLevel;

    public String title;

    public String typeName;

    public BigDecimal yearRate;

    public BigDecimal bonusRate;

    public BigDecimal feeRate;

    public String startDate;

    public String endDate;

    public String statusName;

}
