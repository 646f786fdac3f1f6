/*
 * Sends the login request and turns its outcome into LoginView calls. With no network it reports
 * an error at once. Otherwise it shows loading and sends mobile and password through LoginRequest.
 * On a reply it hides loading, parses the body into UserBean, toasts its msg, and sends code 1 to
 * onLoginSuccess and any other code to showError. onError and onNext return early when view is
 * null.
 */
package com.store.chapp.ui.activity.login;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.LoginRequest;
import com.store.chapp.bean.UserBean;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    @Override
    public void login(String account, String password) {
        if (!NetworkUtils.isConnected()) {
            if (view != null)
                view.showError(0, "网络不可用");
            return;
        }
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // The account argument is sent under the "mobile" key, so it carries the phone number read
        // by LoginActivity.
        params.put("mobile", account);
        params.put("password", password);
        new LoginRequest()
                .query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Code 0 with an empty msg makes LoginActivity fall back to its
                        // server_error text.
                        view.showError(0, "");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();

                        try {
                            // ResponseBody.string reads the whole body and can be consumed only
                            // once.
                            String resultStr = responseBody.string();
                            UserBean userBean = new GsonBuilder().create().fromJson(resultStr, UserBean.class);

                            // The server msg is toasted before branching, for success and failure
                            // codes alike.
                            view.showToast(userBean.getMsg());
                            // Only code 1 counts as success. Code 4, for example, goes to
                            // showError, where LoginActivity clears the stored user info.
                            if (userBean.getCode() == 1) {
                                view.onLoginSuccess(userBean.getData());
                            } else {
                                view.showError(userBean.getCode(), userBean.getMsg());
                            }
                        } catch (Exception e) {
                            // Read or parse failures print the trace and show the server error,
                            // as onError does.
                            e.printStackTrace();
                            view.showError(0, "");
                        }

                    }
                });
    }
}
