/*
 * Fetches the profit figures for a token and hands them to the attached view. fetchAllProfit
 * checks connectivity, shows loading and sends the token through AllProfitRequest. The subscriber
 * parses the reply body with Gson: a code of 1 passes the data object to showProfit, and any other
 * code passes the server's code and msg to showError. A transport, read or parse failure is
 * reported as code 0 with an empty message.
 */
package com.store.chapp.ui.activity.allprofit;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.store.chapp.api.repository.AllProfitRequest;
import com.store.chapp.bean.AllProfitBean;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 收益
 */
public class AllprofitPresenterImpl extends BasePresenter<AllprofitContract.AllprofitView> implements AllprofitContract.AllprofitPresenter {
    /**
     * When NetworkUtils.isConnected() is false, showError(0, fixed message) is reported and no request is
     * made. Otherwise loading is shown first, and every reply path hides it.
     */
    @Override
    public void fetchAllProfit(String token) {
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        Map params = new HashMap<>();
        params.put("token", token);
        new AllProfitRequest().query(params).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view may have been detached while the request was running; the reply is then
                // dropped without any callback.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(0, "");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                try {
                    // Reads the whole body into one string; this can throw an IOException, which
                    // the catch below turns into an error.
                    String content = responseBody.string();
                    Gson gson = new GsonBuilder().create();
                    AllProfitBean profitBean = gson.fromJson(content, AllProfitBean.class);
                    // Only code 1 counts as success. For example, a code of 4 reaches showError,
                    // where the activity clears the saved session and opens login.
                    if (profitBean.getCode() == 1) {
                        view.showProfit(profitBean.getData());
                    } else {
                        view.showError(profitBean.getCode(), profitBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(0, "");
                }
            }
        });

    }

}
