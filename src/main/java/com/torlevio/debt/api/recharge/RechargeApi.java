package com.torlevio.debt.api.recharge;

import com.torlevio.debt.api.recharge.bean.LLPayOrderBean;
import com.torlevio.debt.api.recharge.bean.WechatPayOrderBean;

import http.RequestParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call posts a RequestParams body; the two authpay calls return Void, so callers only check
 * the HTTP result.
 */
public interface RechargeApi {

  @POST("wxpay/recharge")
  Call<WechatPayOrderBean> createWechatRecharge(@Body RequestParams params);

  @POST("asset/recharge")
  Call<LLPayOrderBean> createAssetRecharge(@Body RequestParams params);

  @POST("baofooauthpay/sms")
  Call<Void> sendBaofooAuthPaySms(@Body RequestParams params);

  @POST("baofooauthpay/recharge")
  Call<Void> createBaofooAuthPayRecharge(@Body RequestParams params);
}
