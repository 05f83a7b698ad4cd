/*
 * One string per task, register, idcard and bankcard, carried in GlobalConfigBean.tasks.
 */
package com.torlevio.debt.api.config.bean;

public class TaskTipsBean {

    public String register;

    public String idcard;

    public String bankcard;

}
