/*
 * Pairs the area-more presenter, which loads one page of an area, with the view that receives
 * loading state, data or an error code and message.
 */
package com.store.chapp.ui.activity.homeareamore;

import com.store.chapp.bean.HomeMoreBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class HomeAreaMoreContract {


    interface Presenter extends MvpPresenter<HomeAreaMoreView> {
        void loadData(int id, int page);

    }

    interface HomeAreaMoreView extends BaseView {

        void showLoading();

        void showError(int errorCode, String errorMsg);

        void showData(HomeMoreBean.DataBeanX dataBeanX);

        void hideLoading();
    }
}
