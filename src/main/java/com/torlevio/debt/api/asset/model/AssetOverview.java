/*
 * Overview response with a title, a list of AssetGroup entries, a count, and total, available and
 * frozen amounts.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class AssetOverview extends BaseResponse {
    public String title;
    public List<AssetGroup> groups;
    public int count;
    public BigDecimal total;
    public BigDecimal available;
    public BigDecimal frozen;
}
