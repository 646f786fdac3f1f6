/*
 * Scans the download directory saved in preferences for apk files off the main thread and hands
 * the parsed package info to the view on the main thread. loadApks shows loading first, then runs
 * the scan in an Observable on the io scheduler. Both a result and an error end with hideLoading
 * followed by showApks, so the loading dialog is closed either way.
 */
package com.store.chapp.ui.activity.clearapk;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.AppConfig;
import com.store.chapp.ui.mvp.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ClearapkPresenter extends BasePresenter<ClearapkContract.ClearapkView>
        implements ClearapkContract.ClearapkPresenterContract {

    @Override
    public void loadApks() {
        view.showLoading();
        Observable.create(new Observable.OnSubscribe<List<AppUtils.AppInfo>>() {
            @Override
            public void call(Subscriber<? super List<AppUtils.AppInfo>> subscriber) {
                // A file passes only when it is a regular file whose name ends in ".apk"; the
                // suffix check is case-sensitive, so "A.APK" is skipped.
                FileFilter fileFilter = new FileFilter() {
                    public boolean accept(File file) {
                        //设置过滤条件 通过后缀名
                        if (file.isFile() && file.getName().endsWith(".apk")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                };
                // scan the configured download directory for apk files
                List<File> files = FileUtils.listFilesInDirWithFilter(SPUtils.getInstance().getString("down_path_key", AppConfig.downloadPath), fileFilter);
                List<AppUtils.AppInfo> apkInfos = new ArrayList<>();
                // One entry per file that Android can read as an apk, in the order the scan returned
                // them; getApkInfo gives null for the others.
                for (int i = 0; i < files.size(); i++) {
                    AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(files.get(i));
                    if (apkInfo != null) {
                        apkInfos.add(apkInfo);
                    }
                }
                // A single list is emitted; an exception thrown in call before this line is
                // delivered to onError instead.
                subscriber.onNext(apkInfos);
            }
        }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<AppUtils.AppInfo>>() {
            @Override
            public void onCompleted() {

            }

            // A failed scan shows as an empty list, whose view offers a reload.
            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showApks(new ArrayList<AppUtils.AppInfo>());
            }

            @Override
            public void onNext(List<AppUtils.AppInfo> apkInfos) {
                view.hideLoading();
                view.showApks(apkInfos);
            }
        });
    }
}
