package com.store.chapp.ui.activity.clearapk;

import com.blankj.utilcode.util.AppUtils;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class ClearapkContract {

    /**
     * The presenter calls hideLoading before showApks; showLoading is paired with exactly one
     * hideLoading, on success and on a failed scan.
     */
    interface ClearapkView extends BaseView {
        void showLoading();

        void hideLoading();

        void showApks(List<AppUtils.AppInfo> apkInfos);
    }

    interface ClearapkPresenterContract extends MvpPresenter<ClearapkContract.ClearapkView> {
        void loadApks();
    }
}
