/*
 * A response carrying one BigDecimal amount on top of the fields it inherits from BaseResponse.
 */
package com.torlevio.debt.api.product;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class DebtAmountBean extends BaseResponse{

    public BigDecimal amount;

}
