/*
 * Declares the Retrofit endpoints for the platform and bid screens: platform lists and base info,
 * platform account details, recommended and new bids, quick-invest data, bind or register status,
 * account data and investment records. Each method returns a Call that sends nothing until the
 * caller runs execute or enqueue, and the beans in the bean package hold the JSON replies under
 * matching keys. Paging goes under per_page on the v2 endpoints and under pageSize on the api
 * endpoints, so the same int is sent under a different query key depending on the method. The bid
 * detail path starts with a slash, so Retrofit resolves it from the host root instead of under the
 * base URL's path.
 */
package com.torlevio.debt.api.platform;

import com.torlevio.debt.api.platform.bean.AccountDataBean;
import com.torlevio.debt.api.platform.bean.AccountStatusBean;
import com.torlevio.debt.api.platform.bean.BidItemListBean;
import com.torlevio.debt.api.platform.bean.FastInvestBean;
import com.torlevio.debt.api.platform.bean.InvestRecordDetailResultBean;
import com.torlevio.debt.api.platform.bean.InvestRecordResultBean;
import com.torlevio.debt.api.platform.bean.PlatformBaseInfoBean;
import com.torlevio.debt.api.platform.bean.PlatformInfoBean;
import com.torlevio.debt.api.platform.bean.PlatformListBean;
import com.torlevio.debt.api.platform.bean.RecommendBidListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 平台相关api
 */

public interface PlatformApi {

    /**
     * Lists platforms one page at a time; page and per_page are sent as named query keys, and each
     * entry of params is added as an extra query pair, so filters can add keys without changing
     * this signature. Retrofit rejects a null key or value in that map.
     */
    @GET("v2/platforms")
    Call<PlatformListBean> getPlatforms(@Query("page") int page,
                                        @Query("per_page") int perPage,
                                        @QueryMap Map<String, String> params);

    /**
     * 平台基本信息
     */
    @GET("v2/platforms/baseInfo")
    Call<PlatformBaseInfoBean> getPlatformBaseInfo(@Query("platEnName") String platEnName);

    /**
     * 平台详细信息
     */
    @GET("api/platform/{platEnName}/account")
    Call<PlatformInfoBean> getPlatformAccount(@Path("platEnName") String platEnName);

    /**
     * 平台推荐标的
     */
    @GET("v2/platform/bids")
    Call<RecommendBidListBean> getRecommendBids(@Query("type") String type,
                                                @Query("page") int page,
                                                @Query("per_page") int perPage);

    /**
     * 新标-标的列表
     */
    @GET("api/project")
    Call<BidItemListBean> getProjectBids(@Query("page") int page,
                                         @Query("pageSize") int perPage,
                                         @QueryMap Map<String, String> params);
    /**
     * 新标-标的列表-全部
     */
    @GET("api/new")
    Call<BidItemListBean> getNewBids(@Query("page") int page,
                                     @Query("pageSize") int perPage);

    /**
     * 快速投资
     */
    @GET("v2/platforms/foothold")
    Call<FastInvestBean> getFastInvestInfo(@Query("platEnName") String platEnName,
                                           @Query("refresh") boolean refresh);

    /**
     * 跳转注册/绑定页面
     */
    @GET("api/bind/{platEnName}/{bid}")
    Call<AccountStatusBean> getAccountStatus(@Path("platEnName") String platEnName,
                                             @Path("bid") String bid);

    /**
     * Fetches account info from a path the caller builds: the url value is joined directly to the
     * literal api prefix, with no separator added.
     */
    @GET("api{url}")
    Call<AccountDataBean> getAccountInfo(@Path("url") String url);

    /**
     * Same template and response type as getAccountInfo, so both send the same request for the
     * same url.
     */
    @GET("api{url}")
    Call<AccountDataBean> getAccountData(@Path("url") String url);

    /**
     * 投资记录
     */
    @GET("api/platform/{platEnName}/allinvestrecords")
    Call<InvestRecordResultBean> getInvestRecords(@Path("platEnName") String platEnName,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    /**
     * 动标详情
     * @param platEnName 平台标识
     * @param investId 标id
     */
    @GET("/api/bids/{platformName}/{investId}")
    Call<InvestRecordDetailResultBean> getInvestRecordDetail(@Path("platformName") String platEnName,
                                             @Path("investId") String investId);
}
