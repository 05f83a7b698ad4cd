/*
 * Reads and saves the auto-buy setting at the same path: GET returns an AutoBuySettingBean, and
 * POST sends a RequestBody built by the caller and ignores the response body. Retrofit sends a
 * RequestBody as it is, so its content type and fields are set outside this interface.
 */
package com.torlevio.debt.api.debt;

import com.torlevio.debt.api.debt.bean.AutoBuySettingBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AutoBuySettingApi {

    @GET("v2/debt/autoBuySetting")
    Call<AutoBuySettingBean> getAutoBuySetting();

    @POST("v2/debt/autoBuySetting")
    Call<Void> saveAutoBuySetting(@Body RequestBody params);

}
