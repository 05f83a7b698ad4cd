/*
 * Declares Retrofit endpoints for the v2 asset API. Each method returns a Call that does nothing
 * until the caller executes or enqueues it. The relative paths resolve against the Retrofit base
 * URL.
 */
package com.torlevio.debt.api.asset;

import com.torlevio.debt.api.asset.bean.AssetsBalanceBean;
import com.torlevio.debt.api.asset.bean.AssetsBean;
import com.torlevio.debt.api.asset.bean.PlatformAssetsBean;
import com.torlevio.debt.api.asset.bean.TzjAccountAssetsBean;
import com.torlevio.debt.api.asset.bean.UpdateAssetsBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AssetService {
    @GET("v2/assets")
    Call<AssetsBean> getAssets();

    /**
     * PUT with no body. Retrofit places the platform name into the path segment and URL-encodes it
     * by default.
     */
    @PUT("v2/assets/{platformEnName}")
    Call<UpdateAssetsBean> updatePlatformAssets(@Path("platformEnName") String platformEnName);

    @GET("v2/assets/tzj/account")
    Call<TzjAccountAssetsBean> getTzjAccountAssets();

    @GET("v2/assets/{platformEnName}")
    Call<PlatformAssetsBean> getPlatformAssets(@Path("platformEnName") String platformEnName);

    @GET("v2/assets/balance")
    Call<AssetsBalanceBean> getAssetsBalance();

    @PUT("v2/assets")
    Call<UpdateAssetsBean> updateAssets();
}
