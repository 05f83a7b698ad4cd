/*
 * Result of the share endpoint: an invite description plus a nested ConfigBean with title,
 * description, image and activity URL; config stays null if the response omits it.
 */
package com.torlevio.debt.api.config.bean;

public class ShareConfigBean {

    public ConfigBean config;
    public String inviteDesc;

    public static class ConfigBean {
        public String activityUrl;
        public String desc;
        public String imageUrl;
        public String title;
    }

}
