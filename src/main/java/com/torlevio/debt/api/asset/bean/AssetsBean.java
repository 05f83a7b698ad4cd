/*
 * Groups total and balance amounts, an update time kept as a string, and a list of per-platform
 * PlatformAssetsBean entries.
 */
package com.torlevio.debt.api.asset.bean;

import java.math.BigDecimal;
import java.util.List;

public class AssetsBean {
    public BigDecimal totalAmount;
    public BigDecimal balanceAmount;
    public String updatedAt;
    public List<PlatformAssetsBean> list;

    @Override
    public String toString() {
        // The list prints through each PlatformAssetsBean's own toString.
        return "AssetsBean{" +
                "totalAmount=" + totalAmount +
                ", balanceAmount=" + balanceAmount +
                ", list=" + list +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }
}
