// Stand-in for Umeng social SDK's SHARE_MEDIA (the platforms that sign-in and share go through).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
