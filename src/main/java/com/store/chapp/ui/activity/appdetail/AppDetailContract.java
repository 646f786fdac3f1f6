/*
 * Declares the contract for the app detail screen. The presenter can load an app's details, load
 * its pay information or add it to a collection, each by app id and token. It answers through
 * loading, error, detail and pay callbacks.
 */
package com.store.chapp.ui.activity.appdetail;

import com.store.chapp.bean.AppDetailBean;
import com.store.chapp.bean.PayAppBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class AppDetailContract {
  interface AppDetailView extends BaseView {

    void showLoading() ;

    void showError(int errorCode, String msg);

    void hideLoading();

    void showAppDetail(AppDetailBean.DataBean data);

    /**
     * Receives the whole parsed bean, not just its data part, so the view reads the reply's fields
     * itself.
     */
    void showPayApp(PayAppBean data);

  }

  interface AppDetailPresenter extends MvpPresenter<AppDetailContract.AppDetailView> {
    void loadAppDetail(int appid, String token);
    void loadPayInfo(int appid, String token);
    void addToCollection(int appid, String token);
  }
}
