/*
 * WeChat OAuth endpoints: login returns a UserLoginBean, while bind and unbind ignore the response
 * body. All three POST a RequestBody that the caller builds, so its fields and content type are
 * set outside this interface.
 */
package com.torlevio.debt.api.oauth;

import com.torlevio.debt.api.user.bean.UserLoginBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WeixinOAuthApi {

    @POST("oauth/weixin/login")
    Call<UserLoginBean> login(@Body RequestBody params);

    @POST("oauth/weixin/user_bind")
    Call<Void> bindUser(@Body RequestBody params);

    @POST("oauth/weixin/user_unbind")
    Call<Void> unbindUser(@Body RequestBody params);

}
