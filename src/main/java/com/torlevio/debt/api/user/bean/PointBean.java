/*
 * Holds a points value and its update time, both kept as strings; toString quotes both.
 */
package com.torlevio.debt.api.user.bean;

public class PointBean {

  public String points;

  public String updatedAt;

  @Override
  public String toString() {
    return "PointBean{"
        + "points='"
        + points
        + '\''
        + ", updatedAt='"
        + updatedAt
        + '\''
        + '}';
  }
}
