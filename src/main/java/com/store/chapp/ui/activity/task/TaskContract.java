/*
 * Declares the task screen's pair: loadTasks(page) answers through showTasks or showError(code,
 * message), wrapped in showLoading and hideLoading.
 */
package com.store.chapp.ui.activity.task;

import com.store.chapp.bean.TaskBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class TaskContract {
    interface TaskView extends BaseView {
        void showLoading();

        void showTasks(TaskBean.DataBeanX task);

        void showError(int code, String errorMsg);

        void hideLoading();
    }

    interface Presenter extends MvpPresenter<TaskView> {
        void loadTasks(int page);
    }
}
