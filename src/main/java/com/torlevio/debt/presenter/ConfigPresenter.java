/*
 * Fetches app configuration from ConfigApi and, for the global config, stores selected values as
 * AppConfig string entries. Each fetch method enqueues a new callback bound to this presenter;
 * GlobalConfigCallback calls applyGlobalConfig on success and only afterwards sends its completion
 * code. applyGlobalConfig walks the config's sections in a fixed order, writing an image and link
 * URL pair per banner, then task tips, the register route, the QQ contact and finally the
 * server-defined dynamic pages.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.config.ConfigApi;
import com.torlevio.debt.api.config.bean.ConfigBanner;
import com.torlevio.debt.api.config.bean.DynamicPageBean;
import com.torlevio.debt.api.config.bean.GlobalConfigBean;
import com.torlevio.debt.api.config.bean.RoutesBean;
import com.torlevio.debt.api.config.bean.TaskTipsBean;
import com.torlevio.library.base.config.AppConfig;

import java.util.List;

public class ConfigPresenter extends BaseDebtPresenter {

    private ConfigApi configApi;

    public ConfigPresenter(Context appContext) {
        super(appContext);
        configApi = apiFactory.create(ConfigApi.class);
    }

    /**
     * 获取全局配置信息
     */
    public void fetchGlobalConfig() {
        // Success stores the config through applyGlobalConfig and then sends 779; failure sends
        // nothing.
        configApi.getConfig().enqueue(new GlobalConfigCallback(this));
    }

    /**
     * 将从服务端获取到的全局配置信息存储到本地
     */
    final void applyGlobalConfig(GlobalConfigBean config) {
        //1.保存首页底部banner信息
        ConfigBanner homePageAd = config.homePageAd;
        // A missing section causes no write, so whatever AppConfig already holds under these keys
        // is left as it was; the same holds for every section below. A null config throws on the
        // first field read.
        if (homePageAd != null) {
            AppConfig.putString("recommend_bottom_banner_img_url", homePageAd.imageUrl);
            AppConfig.putString("recommend_bottom_banner_link_url", homePageAd.linkUrl);
        }

        //2.保存平台底部banner信息
        ConfigBanner platformAd = config.platformAd;
        if (platformAd != null) {
            AppConfig.putString("platform_bottom_banner_img_url", platformAd.imageUrl);
            AppConfig.putString("platform_bottom_banner_link_url", platformAd.linkUrl);
        }

        //3.保存平台顶部banner信息
        ConfigBanner platformTopBanner = config.platformTopBanner;
        if (platformTopBanner != null) {
            AppConfig.putString("platform_top_banner_img_url", platformTopBanner.imageUrl);
            AppConfig.putString("platform_top_banner_link_url", platformTopBanner.linkUrl);
        }

        //4.保存官方顶部banner信息
        ConfigBanner officialTopBanner = config.officialTopBanner;
        if (officialTopBanner != null) {
            AppConfig.putString("official_top_banner_img_url", officialTopBanner.imageUrl);
            AppConfig.putString("official_top_banner_link_url", officialTopBanner.linkUrl);
        }

        //5.保存第一个运营活动的banner信息
        List<ConfigBanner> operationalActivities = config.operationalActivities;
        // Only the first activity is stored; a null or empty list writes nothing, and entries
        // after index 0 are ignored.
        if (operationalActivities != null && operationalActivities.size() > 0) {
            ConfigBanner banner = operationalActivities.get(0);
            AppConfig.putString("operational_activity_img_url", banner.imageUrl);
            AppConfig.putString("operational_activity_link_url", banner.linkUrl);
        }

        //6.保存任务提示相关信息
        TaskTipsBean tasks = config.tasks;
        if (tasks != null) {
            AppConfig.putString("tasktips_regisiter", tasks.register);
            AppConfig.putString("tasktips_idcard", tasks.idcard);
            AppConfig.putString("tasktips_bankcard", tasks.bankcard);
        }

        // 7.保存路由相关信息
        final RoutesBean routes = config.routes;
        if (routes != null) {
            AppConfig.putString("route_register", routes.register);
        }

        //8.保存QQ联系方式
        if (config.contact != null) {
            AppConfig.putString("qq", config.contact.qq);
        }

        //9.存储动态页面地址
        saveDynamicPages(config);
    }

    /**
     * Writes each page's URL under the key the server sent, in list order, and does nothing for a
     * null or empty list. It runs last, so a pageKey equal to one of the fixed keys above is
     * written after that key, and of two pages with the same pageKey the later one is written
     * last.
     */
    private void saveDynamicPages(GlobalConfigBean bean) {
        List<DynamicPageBean> pageBeans = bean.pages;
        if (pageBeans != null && pageBeans.size() > 0) {
            for (DynamicPageBean pageBean : pageBeans) {
                AppConfig.putString(pageBean.pageKey, pageBean.pageUrl);
            }
        }
    }

    /**
     * 获取banner图列表
     */
    public void fetchBannerList() {
        configApi.getBanners().enqueue(new BannerListCallback(this));
    }

    /**
     * 获取分享配置
     */
    public void fetchShareConfig() {
        configApi.getShareConfig().enqueue(new ShareConfigCallback(this));
    }

    /**
     * 获取启动页面的相关配置信息
     */
    public void fetchSplash() {
        configApi.getStartUp().enqueue(new SplashCallback(this));
    }

    public void fetchTaskConfig() {
        // Sends ConfigApi.getHotfix with a HotfixCallback bound to this presenter.
        configApi.getHotfix().enqueue(new HotfixCallback(this));
    }

    public void fetchOperationalConfig() {
        // Sends ConfigApi.getTradeStats with a TradeStatsCallback bound to this presenter.
        configApi.getTradeStats().enqueue(new TradeStatsCallback(this));
    }

}
