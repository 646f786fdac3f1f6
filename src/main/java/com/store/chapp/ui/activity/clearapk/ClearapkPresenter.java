package com.store.chapp.ui.activity.clearapk;

import com.blankj.utilcode.util.a0;
import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.w0;
import com.store.chapp.AppConfig;
import com.store.chapp.ui.mvp.BasePresenter;

import h.g_2;
import h.h_2;
import h.n;
import h.x.c_2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ClearapkPresenter extends BasePresenter<ClearapkContract.ClearapkView>
        implements ClearapkContract.ClearapkPresenterContract {

    @Override
    public void loadApks() {
        view.showLoading();
        g_2.a(new g_2.a_2<List<d_2.a_2>>() {
            @Override
            public void call(n<? super List<d_2.a_2>> subscriber) {
                FileFilter fileFilter = new FileFilter() {
                    // Only regular files whose name ends in lowercase ".apk" pass; "X.APK" and
                    // directories are skipped.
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
                List<File> files = a0.b(w0.c().a("down_path_key", AppConfig.searchKeyword), fileFilter);
                List<d_2.a_2> apkInfos = new ArrayList<>();
                // One entry per file, in the order the scan returned them.
                for (int len = 0; len < files.size(); len++) {
                    apkInfos.add(d_2.a(files.get(len)));
                }
                // Emitted exactly once, even when the list is empty, so the view always gets a
                // result to show.
                subscriber.onNext(apkInfos);
            }
        }).d(c_2.f()).a(h.p.e.a_2.b()).b(new h_2<List<d_2.a_2>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // The only place the loading dialog is closed.
            @Override
            public void onNext(List<d_2.a_2> apkInfos) {
                view.hideLoading();
                view.showApks(apkInfos);
            }
        });
    }
}
