/*
 * Retrofit service for vouchers: fetchVoucherList GETs the list as a VoucherListBean, and
 * activateVoucher POSTs a RequestBody and gets a Void reply.
 */
package com.torlevio.debt.api.voucher;

import com.torlevio.debt.api.voucher.bean.VoucherListBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface VoucherApi {

  @GET("v2/vouchers")
  Call<VoucherListBean> fetchVoucherList();

  @POST("vouchers/active")
  Call<Void> activateVoucher(@Body RequestBody requestParams);
}
