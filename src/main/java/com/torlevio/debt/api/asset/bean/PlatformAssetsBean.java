/*
 * Describes one platform's assets: two name strings, several BigDecimal amounts including
 * awaitAmountPercent, uri and logo strings, an update time and a quick-invest flag.
 */
package com.torlevio.debt.api.asset.bean;

import java.math.BigDecimal;

public class PlatformAssetsBean {

    public String platEnName;
    public String platCnName;
    public BigDecimal awaitAmount;
    public BigDecimal totalAmount;
    public BigDecimal balanceAmount;
    public BigDecimal awaitAmountPercent;
    public String uri;
    public String updatedAt;
    /**
     * Primitive boolean, so it is false unless set.
     */
    public boolean showQuickInvestTag;
    public String logo;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and BigDecimal fields are not, so a null
        // string prints as 'null' with the quotes.
        return "PlatformAssetsBean{" +
                "platEnName='" + platEnName + '\'' +
                ", platCnName='" + platCnName + '\'' +
                ", awaitAmount=" + awaitAmount +
                ", totalAmount=" + totalAmount +
                ", balanceAmount=" + balanceAmount +
                ", awaitAmountPercent=" + awaitAmountPercent +
                ", uri='" + uri + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", showQuickInvestTag=" + showQuickInvestTag +
                ", logo='" + logo + '\'' +
                '}';
    }
}
