/*
 * VIP details nested in User. It is Serializable so that a serialized User carries them too. level
 * and overdueDate are strings, and isVIP is a plain boolean.
 */
package com.torlevio.debt.api.user.bean;

import java.io.Serializable;

public class VipBean implements Serializable {

  public String level;
  public boolean isVIP;
  public String levelName;
  public String overdueDate;

  @Override
  public String toString() {
    return "VipBean{"
        + "level='"
        + level
        + '\''
        + ", isVIP="
        + isVIP
        + ", levelName='"
        + levelName
        + '\''
        + ", overdueDate='"
        + overdueDate
        + '\''
        + '}';
  }
}
