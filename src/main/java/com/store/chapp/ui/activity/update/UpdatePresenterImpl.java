/*
 * Runs the two steps of the update check. loadInstalledApps reads every installed app on an io
 * thread and delivers the list on the main thread. The view filters that list and calls
 * checkUpdate, which posts the package and version strings and parses the JSON reply with Gson.
 * Code 1 passes the nested data list to the view; any other code goes to showError.
 */
package com.store.chapp.ui.activity.update;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.UpdateCheckRequest;
import com.store.chapp.bean.UpdateAppBean;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdatePresenterImpl extends BasePresenter<UpdateContract.UpdateView> implements UpdateContract.UpdatePresenter {

    @Override
    public void loadInstalledApps() {

        // On success this dialog is not hidden here: checkUpdate shows loading again and hides it
        // when its request ends or when offline.
        view.showLoading();

        // Reads the installed apps off the main thread and delivers them on it
        Observable.create(new Observable.OnSubscribe<List<AppUtils.AppInfo>>() {
            @Override
            public void call(Subscriber<? super List<AppUtils.AppInfo>> subscriber) {
                // Emits a single list and never calls onCompleted, so the observer's empty
                // onCompleted is not reached.
                subscriber.onNext(AppUtils.getAppsInfo());
            }
        }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<AppUtils.AppInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(0, "");
            }

            @Override
            public void onNext(List<AppUtils.AppInfo> list) {
                // Unlike the error path, this call has no null check on view.
                view.showInstalledApps(list);
            }
        });
    }

    @Override
    public void checkUpdate(String packageName, String editions) {

        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                // The offline path hides loading because loadInstalledApps left the dialog
                // showing.
                view.hideLoading();
                view.showError(0, "网络不可用");
            }
            return;
        }

        view.showLoading();

        Map params = new HashMap<>();
        params.put("system", 2);
        params.put("package_name", packageName);
        // Both strings go out exactly as built by the activity, leading comma included.
        params.put("edition", editions);
        new UpdateCheckRequest().query(params).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(0, "");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                try {
                    String resp = responseBody.string();
                    // Gson maps the reply onto UpdateAppBean; the app list sits two levels down,
                    // under getData().getData().
                    UpdateAppBean bean = new com.google.gson.GsonBuilder().create().fromJson(resp, UpdateAppBean.class);
                    if (bean.getCode() == 1) {
                        view.showUpdateList(bean.getData().getData());
                    } else {
                        view.showError(bean.getCode(), bean.getMsg());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }
}
