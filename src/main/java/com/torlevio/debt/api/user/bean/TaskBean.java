/*
 * One entry of the list from fetchTasks: a task string, a finished flag, a uri and display texts
 * (status, title, description).
 */
package com.torlevio.debt.api.user.bean;

public class TaskBean {

  public String task;

  public boolean finished;

  public String uri;

  public String statusText;

  public String title;

  public String desc;

  @Override
  public String toString() {
    // The printed label is TaskTipsBean, not the class name, so search log output for that prefix.
    return "TaskTipsBean{"
        + "task='"
        + task
        + '\''
        + ", finished="
        + finished
        + ", uri='"
        + uri
        + '\''
        + ", statusText='"
        + statusText
        + '\''
        + ", title='"
        + title
        + '\''
        + ", desc='"
        + desc
        + '\''
        + '}';
  }
}
