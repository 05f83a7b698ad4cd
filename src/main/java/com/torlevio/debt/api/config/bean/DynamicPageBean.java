/*
 * Pairs a page key with a page URL; GlobalConfigBean.pages holds a list of these.
 */
package com.torlevio.debt.api.config.bean;

public class DynamicPageBean {

    public String pageKey;

    public String pageUrl;

}
