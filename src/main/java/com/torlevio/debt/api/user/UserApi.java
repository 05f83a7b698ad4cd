/*
 * Retrofit service for account calls. register and login POST a RequestBody and parse the reply
 * into their beans. fetchUser and fetchTasks are GETs. logout and submitFeedback return Void, so
 * callers only check the HTTP result.
 */
package com.torlevio.debt.api.user;

import com.torlevio.debt.api.user.bean.TaskBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.api.user.bean.UserLoginBean;
import com.torlevio.debt.api.user.bean.UserRegisterBean;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {

  @POST("v2/register")
  Call<UserRegisterBean> register(@Body RequestBody requestData);

  @POST("login")
  Call<UserLoginBean> login(@Body RequestBody requestData);

  @POST("logout")
  Call<Void> logout();

  @GET("user")
  Call<User> fetchUser();

  /**
   * The reply is a JSON array, parsed into one TaskBean per element.
   */
  @GET("v2/tasks")
  Call<List<TaskBean>> fetchTasks();

  @POST("feedback/add")
  Call<Void> submitFeedback(@Body RequestBody requestParams);
}
