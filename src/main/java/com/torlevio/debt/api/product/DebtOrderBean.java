/*
 * An order result holding status, order number, amount, creation time string and a Voucher, which
 * stays null if the response omits it.
 */
package com.torlevio.debt.api.product;

import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class DebtOrderBean extends BaseResponse{

    public String status;

    public String orderNo;

    public BigDecimal amount;

    public String createTime;

    public Voucher voucher;

}
