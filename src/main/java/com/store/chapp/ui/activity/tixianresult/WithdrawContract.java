/*
 * Pairs the withdraw presenter with its view. The activity calls withdraw, and the presenter
 * answers with showLoading, hideLoading and one showWithdrawResult carrying the server's code and
 * message.
 */
package com.store.chapp.ui.activity.tixianresult;

import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class WithdrawContract {

    interface WithdrawPresenter extends MvpPresenter<WithdrawView> {
        void withdraw(String token,String realName,int type,String account,String money);
    }

    interface WithdrawView extends BaseView {
        void showLoading();
        void hideLoading();
        void showWithdrawResult(int code, String msg);
    }
}
