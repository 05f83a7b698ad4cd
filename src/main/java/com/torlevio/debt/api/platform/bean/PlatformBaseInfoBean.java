/*
 * Reply to the base info call for one platform: names, logo, safety level, a quick-invest flag,
 * description, a detail uri, a tips item and tag strings.
 */
package com.torlevio.debt.api.platform.bean;

import java.util.List;

public class PlatformBaseInfoBean {
    public String platCnName;
    public String platEnName;
    public String platLogo;
    public String safeLevel;
    public boolean isFastInvset;


    public String platDesc;
    public String detailUri;

    public CustomItemEntity platTips;

    public List<String> platTags;


    @Override
    public String toString() {
        return "PlatformBaseInfoBean{" +
                "platCnName='" + platCnName + '\'' +
                ", platEnName='" + platEnName + '\'' +
                ", platLogo='" + platLogo + '\'' +
                ", safeLevel='" + safeLevel + '\'' +
                ", isFastInvset=" + isFastInvset +
                ", platDesc='" + platDesc + '\'' +
                ", detailUri='" + detailUri + '\'' +
                ", platTips=" + platTips +
                ", platTags=" + platTags +
                '}';
    }
}
