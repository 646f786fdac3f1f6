/*
 * Fetches the share page URL for a login token and reports the outcome to ShareView. With no
 * network it reports code 0 and stops. Otherwise it shows loading, sends the token and system=2
 * through ShareUrlRequest, and parses the JSON body into ShareBean. Code 1 hands data.url to
 * showShareUrl, and any other code goes to showError with the server's code and msg.
 */
package com.store.chapp.ui.activity.share;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.ShareUrlRequest;
import com.store.chapp.bean.ShareBean;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class SharePresenter extends BasePresenter<ShareContract.ShareView> implements ShareContract.SharePresenterApi {
    @Override
    public void loadShareUrl(String token) {
        // When NetworkUtils.isConnected() is false, the view gets code 0 and no request is sent.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("system", "2");
        new ShareUrlRequest().query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Request failures report code 0 with an empty message, which the share
                        // screen turns into its server_error text.
                        view.showError(0, "");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        String result = "";
                        // Failures while reading or parsing show the server error, as onError
                        // does. Loading is already hidden.
                        try {
                            // OkHttp lets the body be read only once, so result keeps the raw
                            // JSON.
                            result = body.string();
                            ShareBean response = new GsonBuilder().create().fromJson(result, ShareBean.class);
                            // Only code 1 counts as success. For example, code 4 reaches
                            // showError(4, msg), and the share screen then sends the user to
                            // login.
                            if (response.getCode() == 1) {
                                view.showShareUrl(response.getData().getUrl());
                            } else {
                                view.showError(response.getCode(), response.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.showError(0, "");
                        }
                    }
                });

    }
}
