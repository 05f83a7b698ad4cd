/*
 * A total plus a list of DebtItemBean rows; total is read separately, not computed from items.
 */
package com.torlevio.debt.api.product;

import com.torlevio.library.request.core.BaseResponse;

import java.util.List;

public class DebtListBean extends BaseResponse{

    public int total;

    public List<DebtItemBean> items;

}
