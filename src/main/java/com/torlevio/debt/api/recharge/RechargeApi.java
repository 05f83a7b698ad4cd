package com.torlevio.debt.api.recharge;

import com.torlevio.debt.api.recharge.bean.LLPayOrderBean;
import com.torlevio.debt.api.recharge.bean.WechatPayOrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call posts a RequestBody; the two authpay calls return Void, so callers only check
 * the HTTP result.
 */
public interface RechargeApi {

  @POST("wxpay/recharge")
  Call<WechatPayOrderBean> createWechatRecharge(@Body RequestBody params);

  @POST("asset/recharge")
  Call<LLPayOrderBean> createAssetRecharge(@Body RequestBody params);

  @POST("baofooauthpay/sms")
  Call<Void> sendBaofooAuthPaySms(@Body RequestBody params);

  @POST("baofooauthpay/recharge")
  Call<Void> createBaofooAuthPayRecharge(@Body RequestBody params);
}
