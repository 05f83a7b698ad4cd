package com.torlevio.debt.api.account.bean;

/**
 * Reply to a verification or binding that is also a newcomer task; taskStatus is "OK" when the
 * task counts as done.
 */
public class TaskSuccessBean {

    public String taskStatus;

    @Override
    public String toString() {
        return "TaskSuccessBean{"
                + "taskStatus='" + taskStatus + '\''
                + '}';
    }
}
