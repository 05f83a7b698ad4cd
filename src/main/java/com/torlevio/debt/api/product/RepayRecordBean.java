/*
 * One repayment record: date string, amount, done flag and note; a missing done key reads as
 * false, the same as an explicit false.
 */
package com.torlevio.debt.api.product;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class RepayRecordBean extends BaseResponse{

    public String date;

    public BigDecimal amount;

    public boolean done;

    public String note;
}
