/*
 * Pairs the profit screen's view callbacks with its single request: the presenter takes a token,
 * type and time, then answers through showLoading, hideLoading and either showProfit or showError.
 */
package com.store.chapp.ui.activity.profitlook;

import com.store.chapp.bean.ProfitLookBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class ProfitlookContract {
    //View
    interface ProfitlookView extends BaseView {
        void showError(int errorCode, String msg);

        void showLoading();//在请求数据加载显示view

        void hideLoading();//请求完毕 隐藏view

        void showProfit(ProfitLookBean.DataBean dataBean);
    }

    //Presenter
    interface Presenter extends MvpPresenter<ProfitlookView> {
        void requestProfit(String token,String type,String time);
    }
}
