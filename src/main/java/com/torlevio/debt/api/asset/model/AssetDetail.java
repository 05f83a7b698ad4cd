/*
 * Detail response for a single asset; dates are kept as strings, term sits beside a separate
 * termUnit string, and rate and amount are BigDecimal.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;

public class AssetDetail extends BaseResponse {

    public String name;
    public String id;
    public int term;
    public BigDecimal amount;
    public int status;
    public String type;
    public String url;
    public String startDate;
    public String payDate;
    public String endDate;
    public BigDecimal rate;
    public boolean overdue;
    public String termUnit;
    public String remark;
}
