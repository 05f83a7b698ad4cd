/*
 * Reply of the v2/register call, holding a uid and a token string; toString quotes both.
 */
package com.torlevio.debt.api.user.bean;

public class UserRegisterBean {

  public String uid;
  public String token;

  @Override
  public String toString() {
    return "UserRegisterBean{"
        + "uid='"
        + uid
        + '\''
        + ", token='"
        + token
        + '\''
        + '}';
  }
}
