/*
 * Declares the roles for the paged withdrawal-record screen: the presenter loads one page for a
 * token, and the view shows loading, a page of records or an error code.
 */
package com.store.chapp.ui.activity.tixianrecord;

import com.store.chapp.bean.TixianRecordBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class TixianrecordContract {


    interface Presenter extends MvpPresenter<View> {
        void loadRecords(String token, int page);

    }

    interface View extends BaseView {
        void showLoading();

        void showRecords(List<TixianRecordBean.DataBeanX.DataBean> data);

        void showError(int code, String msg);

        void hideLoading();
    }
}
