/*
 * Fetches user info for a token and sends the outcome to the attached view. Connectivity is
 * checked first, then the response body is parsed as JSON into a PersonBean, and its code decides
 * between showing the data and showing an error.
 */
package com.store.chapp.ui.fragment.me;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.UserInfoRequest;
import com.store.chapp.bean.PersonBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class MePresenterImpl extends BasePresenter<MeContract.MeView> implements MeContract.MePresenter{
    @Override
    public void loadUserInfo(String token) {
        // With no connection no request is made; the view gets code 0 and a fixed
        // network-unavailable message, and loading is never shown.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        Map<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        new UserInfoRequest().query(args).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Each callback returns early when view is null, so a result that arrives with no
                // view is dropped silently.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Transport errors reach the view as code 0 with an empty message, the same pair
                // the parse-failure path below uses.
                view.showError(0, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Loading is hidden before parsing, so a read or parse failure here prints the
                // trace and reaches the view as onError's error.
                try {
                    String responseString = responseBody.string();
                    Gson gson = new GsonBuilder().create();
                    LogUtil.log("hel", "GetUserInfo: " + responseString);
                    PersonBean personBean = gson.fromJson(responseString, PersonBean.class);
                    // code 1 means the request succeeded
                    if (personBean.getCode() == 1) {
                        view.showUserInfo(personBean.getData());
                    } else{
                        // Any other code is passed through with the server's message, e.g. a
                        // response with code 2 becomes showError(2, msg).
                        view.showError(personBean.getCode(), personBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers read errors from string(), malformed JSON and a null bean whose
                    // getCode call throws, all reported alike.
                    view.showError(0, "");
                }
            }
        });
    }
}
