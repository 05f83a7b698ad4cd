/*
 * Platform account reply, nested as data.platform in the JSON, whose fields use snake_case keys
 * such as plat_logo_mid_url and plat_tag, the last read as a list of strings.
 */
package com.torlevio.debt.api.platform.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformInfoBean {

    public DataEntity data;

    public static class DataEntity {
        public PlatformEntity platform;

        public static class PlatformEntity {
            @SerializedName("plat_cn_name")
            public String platCnName;
            @SerializedName("plat_en_name")
            public String platEnName;
            @SerializedName("plat_logo_mid_url")
            public String platLogoMiddleUrl;
            @SerializedName("credit_level")
            public String creditLevel;
            @SerializedName("plat_tag")
            public List<String> platTag;
        }
    }
}
