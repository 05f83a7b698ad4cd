/*
 * Nickname with an int flag read from the key nickname_flag.
 */
package com.torlevio.debt.api.platform.bean;

import com.google.gson.annotations.SerializedName;

public class NicknameBean {
    public String nickname;
    @SerializedName("nickname_flag")
    public int nicknameFlag;
}
