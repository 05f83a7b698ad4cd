/*
 * Declares six Retrofit GET endpoints for app-wide settings: global config, banners, share
 * settings, startup screen, hotfix package and trade statistics. Each method returns a Call that
 * has not been run yet, so the caller picks execute or enqueue. The response body is converted
 * into the matching bean. The paths are relative, so they resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package com.torlevio.debt.api.config;

import com.torlevio.debt.api.config.bean.BannerListBean;
import com.torlevio.debt.api.config.bean.GlobalConfigBean;
import com.torlevio.debt.api.config.bean.HotfixBean;
import com.torlevio.debt.api.config.bean.ShareConfigBean;
import com.torlevio.debt.api.config.bean.SplashBean;
import com.torlevio.debt.api.config.bean.TradeStatsBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigApi {

    @GET("config")
    Call<GlobalConfigBean> getConfig();

    @GET("banners/v4")
    Call<BannerListBean> getBanners();

    @GET("share/index")
    Call<ShareConfigBean> getShareConfig();

    @GET("market/start_up")
    Call<SplashBean> getStartUp();

    @GET("hotfix")
    Call<HotfixBean> getHotfix();

    @GET("v2/tradeStats")
    Call<TradeStatsBean> getTradeStats();
}
