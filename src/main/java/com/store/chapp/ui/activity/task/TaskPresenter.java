/*
 * Requests one page of tasks through TaskRequest and parses the body with Gson. It then hands the
 * view either the data or an error code with a message.
 */
package com.store.chapp.ui.activity.task;

import com.store.chapp.api.repository.TaskRequest;
import com.store.chapp.bean.TaskBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class TaskPresenter extends BasePresenter<TaskContract.TaskView> implements TaskContract.Presenter {

    @Override
    public void loadTasks(int page) {
        view.showLoading();
        // system is fixed at 2, and page comes unchanged from the caller.
        Map map = new HashMap<>();
        map.put("system", 2);
        map.put("page", page);
        new TaskRequest().query(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.log("hel", "onError: " + e);
                // A null view ends the callback without touching the UI.
                if (view == null) return;
                view.hideLoading();
                view.showError(0, "");
            }

            @Override
            public void onNext(ResponseBody body) {
                if (view == null) return;
                try {
                    // hideLoading runs before the body is read, so the dialog closes whatever
                    // happens during parsing.
                    view.hideLoading();
                    String response = body.string();
                    Gson gson = new GsonBuilder().create();
                    LogUtil.log("hel","task: "+response);
                    TaskBean bean = gson.fromJson(response, TaskBean.class);
                    // Only code 1 counts as success. Any other code goes to showError with the
                    // server's message, and TaskActivity logs the user out for code 4.
                    if (bean.getCode() == 1) {
                        view.showTasks(bean.getData());
                    } else {
                        view.showError(bean.getCode(), bean.getMsg());
                    }
                } catch (Exception e) {
                    LogUtil.log("hel", "err: " + e);
                    e.printStackTrace();
                    view.showError(0, "");
                }
            }
        });
    }
}
