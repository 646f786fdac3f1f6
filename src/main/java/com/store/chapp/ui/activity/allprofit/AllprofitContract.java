/*
 * Declares the contract between the all-profit screen and its presenter. The presenter takes a
 * token in fetchAllProfit and reports back only through the view's loading, error and profit
 * callbacks.
 */
package com.store.chapp.ui.activity.allprofit;

import com.store.chapp.bean.AllProfitBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class AllprofitContract {
  interface AllprofitView extends BaseView {

    void showLoading();


    void showError(int errorCode, String msg);

    void showProfit(AllProfitBean.DataBean data);

    void hideLoading();


  }

  interface AllprofitPresenter extends MvpPresenter<AllprofitContract.AllprofitView> {
    void fetchAllProfit(String token );

  }

}
