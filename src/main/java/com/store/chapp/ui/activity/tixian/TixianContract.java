/*
 * Declares the presenter and view roles for the withdrawal screen: the presenter loads data for a
 * token, and the view shows loading, the result or an error code.
 */
package com.store.chapp.ui.activity.tixian;

import com.store.chapp.bean.TixianBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class TixianContract {


    interface Presenter extends MvpPresenter<View> {
        void loadTixianInfo(String token);
    }

    interface View extends BaseView {
        void showLoading();
        void showTixianInfo(TixianBean.DataBean data);
        void showError(int code,String msg);
        void hideLoading();
    }
}
