/*
 * Details of one debt: title, status and date texts, amounts kept as BigDecimal, and a period in
 * days.
 */
package com.torlevio.debt.api.product;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class DebtDetailBean extends BaseResponse{

    public String title;

    public String statusText;

    public String dateText;

    public BigDecimal totalAmount;

    public BigDecimal receivedAmount;

    public BigDecimal principal;

    /**
     * A boxed Integer, so a missing period stays null instead of 0; unboxing it without a check
     * throws NullPointerException.
     */
    public Integer periodDays;

    public BigDecimal fee;

    public BigDecimal interestAmount;

}
