/*
 * Shows the view's loading indicator, reads every installed app on an I/O thread, then delivers
 * the list on the main thread. There the loading indicator is hidden before the list is passed to
 * showApps, which does its own filtering. Nothing is done on completion or error.
 */
package com.store.chapp.ui.activity.manager;

import com.blankj.utilcode.util.AppUtils;
import com.store.chapp.ui.mvp.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class ManagerPresenter extends BasePresenter<ManagerContract.View> implements ManagerContract.Presenter {

    @Override
    public void loadApps() {
        view.showLoading();
        Observable.create(new Observable.OnSubscribe<List<AppUtils.AppInfo>>() {
            @Override
            public void call(Subscriber<? super List<AppUtils.AppInfo>> subscriber) {

                // Emits the whole list as a single item on the I/O thread chosen by subscribeOn.
                subscriber.onNext(AppUtils.getAppsInfo());
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AppUtils.AppInfo>>() {
            @Override
            public void onNext(List<AppUtils.AppInfo> appInfos) {
                // observeOn delivers this callback on the main thread, so the view can be updated
                // here directly.
                view.hideLoading();
                view.showApps(appInfos);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
