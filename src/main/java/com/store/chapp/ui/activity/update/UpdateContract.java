/*
 * Pairs the update presenter with its view in two steps. loadInstalledApps answers with
 * showInstalledApps, which the view turns into a checkUpdate call. checkUpdate answers with
 * showUpdateList or showError, and loading calls bracket the work.
 */
package com.store.chapp.ui.activity.update;

import com.blankj.utilcode.util.AppUtils;
import com.store.chapp.bean.UpdateAppBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class UpdateContract {

    interface UpdatePresenter extends MvpPresenter<UpdateView> {
        void loadInstalledApps();
        void checkUpdate(String packageName, String editions);
    }

    interface UpdateView extends BaseView {
        void showLoading();
        void showError(int code, String msg);
        void showInstalledApps(List<AppUtils.AppInfo> list);
        void hideLoading();
        void showUpdateList(List<UpdateAppBean.DataBeanX.DataBean> data);
    }
}
