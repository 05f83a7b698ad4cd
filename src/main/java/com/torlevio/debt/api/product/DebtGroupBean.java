/*
 * A count and a total amount plus weighted tags; nothing here ties count to the size of the tag
 * list.
 */
package com.torlevio.debt.api.product;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class DebtGroupBean extends BaseResponse{

    public int count;

    public BigDecimal total;

    public List<DebtTagBean> tags;

}
