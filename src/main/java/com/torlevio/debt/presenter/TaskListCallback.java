/*
 * Completes UserPresenter.fetchNewbieTasks by logging the task list and broadcasting it with code
 * 6149, or by broadcasting the error message with code 6150.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.user.bean.TaskBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

import java.util.List;

class TaskListCallback extends ApiCallback<List<TaskBean>> {
    final UserPresenter owner;

    TaskListCallback(UserPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<TaskBean> taskBeen) {
        this.owner.log.info("获取新手任务列表成功-->" + taskBeen.toString());
        this.owner.broadcastMessage(6149, taskBeen);
    }

    @Override
    public void onError(ApiError apiError) {
        // Only the message is logged here, not the whole ApiError as in sibling callbacks.
        this.owner.log.error("" + apiError.message);
        this.owner.broadcastMessage(6150, apiError.message);
    }
}
