/*
 * Response of the config endpoint, gathering contact details, routes, task tips, dynamic pages and
 * several ConfigBanner slots into one object. The nested ContactBean and PlatformBannersBean are
 * static, so they exist without an outer instance. Any field the server omits stays null, so
 * readers must check each slot.
 */
package com.torlevio.debt.api.config.bean;

import java.util.List;

public class GlobalConfigBean {

    public ContactBean contact;

    public RoutesBean routes;

    public TaskTipsBean tasks;

    public static class ContactBean {

        public String qq;

    }

    public PlatformBannersBean platformBanners;

    public static class PlatformBannersBean {
        public ConfigBanner novice;
        public ConfigBanner platform;
    }

    public List<DynamicPageBean> pages;

    public List<ConfigBanner> operationalActivities;

    public ConfigBanner platformTopBanner;

    public ConfigBanner officialTopBanner;

    public ConfigBanner platformAd;

    public ConfigBanner homePageAd;

}
