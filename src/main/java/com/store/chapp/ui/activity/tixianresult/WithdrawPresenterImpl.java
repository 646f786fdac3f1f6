/*
 * Sends one withdrawal request and turns its outcome into a single showWithdrawResult call. With
 * no network it reports code 0 with a message straight away. Otherwise it shows loading, posts the
 * five parameters through WithdrawRequest and hides loading before reporting the reply or the
 * error.
 */
package com.store.chapp.ui.activity.tixianresult;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.WithdrawRequest;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawPresenterImpl extends BasePresenter<WithdrawContract.WithdrawView> implements WithdrawContract.WithdrawPresenter {

    @Override
    public void withdraw(String token, String realName, int type, String alipayAccount, String money) {

        // The offline path returns before showLoading, so it needs no hideLoading.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showWithdrawResult(0, "网络不可用");
            }
            return;
        }

        view.showLoading();

        // The raw Map holds mixed values: type goes in as an Integer and the rest as strings.
        Map params = new HashMap<>();
        params.put("token", token);
        params.put("real_name", realName);
        params.put("type", type);
        params.put("alipay_account", alipayAccount);
        params.put("money", money);

        new WithdrawRequest().query(params).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }

                view.hideLoading();

                // Code 0 with an empty message makes the activity fall back to its server_error
                // text.
                view.showWithdrawResult(0, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Guards against the view having been cleared before the reply arrives;
                // hideLoading and the result are then skipped.
                if (view == null) {
                    return;
                }

                view.hideLoading();

                try {
                    String resp = responseBody.string();
                    // The body must be JSON with an int "code" and a string "msg". A read or parse
                    // failure gets the same result as onError: the loading dialog is already
                    // hidden.
                    JSONObject json = new JSONObject(resp);
                    final int code = json.getInt("code");
                    final String msg = json.getString("msg");
                    view.showWithdrawResult(code, msg);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    view.showWithdrawResult(0, "");
                }

            }
        });
    }
}
