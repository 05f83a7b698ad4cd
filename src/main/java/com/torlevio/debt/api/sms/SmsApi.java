/*
 * Retrofit service for captchas and SMS codes. fetchCaptcha is a GET; the other three calls POST a
 * RequestBody and parse the reply into the bean named in each Call.
 */
package com.torlevio.debt.api.sms;

import com.torlevio.debt.api.sms.bean.CaptchaBean;
import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.api.sms.bean.VerifyResultBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SmsApi {

  @GET("v2/captcha")
  Call<CaptchaBean> fetchCaptcha();

  @POST("sms")
  Call<VerifyCodeBean> sendSms(@Body RequestBody params);

  @POST
  Call<VerifyCodeBean> sendSmsToUrl(@Body RequestBody params, @Url String url);

  @POST("sms/verification")
  Call<VerifyResultBean> verifySmsCode(@Body RequestBody params);
}
