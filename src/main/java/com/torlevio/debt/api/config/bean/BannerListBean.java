/*
 * Wraps the banners response; totalSize is read separately and is not derived from datalist's
 * length.
 */
package com.torlevio.debt.api.config.bean;

import java.util.List;

public class BannerListBean {

    public int totalSize;

    public List<Banner> datalist;

}
