/*
 * Declares the app-manager screen's roles: the presenter loads installed apps, and the view shows
 * a loading state, receives the list, then hides the loading state.
 */
package com.store.chapp.ui.activity.manager;

import com.blankj.utilcode.util.AppUtils;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class ManagerContract {

    interface View extends BaseView {


        void showLoading();

        void showApps(List<AppUtils.AppInfo> apps);

        void hideLoading();
    }

    interface Presenter extends MvpPresenter<View> {
        void loadApps();
    }
}
