/*
 * Login reply: Gson maps the JSON key auth_key to authKey and the userInfo object to a nested
 * User.
 */
package com.torlevio.debt.api.user.bean;

import com.google.gson.annotations.SerializedName;

public class UserLoginBean {

  @SerializedName("auth_key")
  public String authKey;

  @SerializedName("userInfo")
  public User user;

  /**
   * The output includes the nested User's full toString, password fields included.
   */
  @Override
  public String toString() {
    return "UserLoginBean{"
        + "authKey='"
        + authKey
        + '\''
        + ", user="
        + user
        + '}';
  }
}
