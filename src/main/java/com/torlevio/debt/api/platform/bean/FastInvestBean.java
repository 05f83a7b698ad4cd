/*
 * Reply to the quick-invest call: an asset summary, lists of nav and button items, and further
 * items grouped into rows, all built from CustomItemEntity.
 */
package com.torlevio.debt.api.platform.bean;

import java.util.List;

public class FastInvestBean {
    public AssetsSummaryEntity assetsSummary;
    public List<CustomItemEntity> navs;
    public List<ItemsEntity> items;
    public List<CustomItemEntity> buttons;

    @Override
    public String toString() {
        return "FastInvestBean{" +
                "assetsSummary=" + assetsSummary +
                ", navs=" + navs +
                ", items=" + items +
                ", buttons=" + buttons +
                '}';
    }

    /**
     * All summary fields are strings, including totalAmount and updateAt, so they keep the text
     * exactly as sent.
     */
    public static class AssetsSummaryEntity {
        public String totalAmount;
        public String updateAt;
        public String assetsFormula;
        public String destUrl;
    }

    public static class ItemsEntity {
        public List<CustomItemEntity> rows;
    }

}
