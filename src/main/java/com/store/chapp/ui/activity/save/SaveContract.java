/*
 * Declares the MVP pair for the list screen: the callbacks SaveActivity implements, and the
 * list-loading and cancel requests SavePresenter serves.
 */
package com.store.chapp.ui.activity.save;

import com.store.chapp.bean.SaveBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class SaveContract {
    interface  SaveViewContract extends BaseView {

        void showLoading();
        void showError(int errorCode, String msg);

        void showToast(String msg);

        void hideLoading();

        void showSaveList(List<SaveBean.DataBeanX.DataBean> list);
        void removeItem();

    }

    interface SavePresenterContract extends MvpPresenter<SaveViewContract> {

        void loadSaveList(String token,int page);
        void cancelSave(String token,String appId);
    }
}
