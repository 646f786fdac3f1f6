/*
 * Declares the charge screen's MVP contract: the view receives loading state, errors, the option
 * data and the created order, while the presenter loads the options and creates an order from a
 * token, option id and pay type string.
 */
package com.store.chapp.ui.activity.charge;

import com.store.chapp.bean.ChargeBean;
import com.store.chapp.bean.OrderBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class ChargeContract {
    interface ChargeView extends BaseView {
        void showLoading();
        void showError(int errorCode, String msg);
        void showChargeData( ChargeBean.DataBean bean);
        void showOrderData(OrderBean.DataBean bean);
        void hideLoading();
    }
    interface ChargePresenter extends MvpPresenter<ChargeView> {
        void createOrder( String token,  String vipId,  String payType);
        void loadData();
    }
}
