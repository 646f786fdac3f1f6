/*
 * Sends two server requests for the charge screen and turns each reply into calls on the attached
 * ChargeView. createOrder sends token, vid and pay_status through MapRequestKappa and parses the
 * reply as an OrderBean. loadData sends an empty query through MapRequestBeta and parses a
 * ChargeBean. Both check connectivity first, then show loading and subscribe. In onNext they hide
 * loading, read the body as a string, parse it with Gson, and pass the data on code 1 or the
 * server's code and message otherwise. The view field comes from BasePresenter and is null-checked
 * in each callback.
 */
package com.store.chapp.ui.activity.charge;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.MapRequestBeta;
import com.store.chapp.api.repository.MapRequestKappa;
import com.store.chapp.bean.ChargeBean;
import com.store.chapp.bean.OrderBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class ChargePresenter extends BasePresenter<ChargeContract.ChargeView> implements ChargeContract.ChargePresenter {
    @Override
    public void createOrder(String token, String vid, String payStatus) {
        // When isConnected() is false the view gets code 0 with a fixed message, and nothing is sent, so
        // loading is never shown.
        if (!NetworkUtils.isConnected()) {
            if (null != view) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        // Each path in the subscriber below hides loading again if the view is still attached when
        // the reply or failure arrives.
        view.showLoading();

        // These three keys are the whole query for the order request; a null argument is stored as
        // a null value in the map.
        Map map = new HashMap<>();
        map.put("token", token);
        map.put("vid", vid);
        map.put("pay_status", payStatus);


        // subscribe starts the request, and its outcome reaches exactly one of onNext or onError.
        new MapRequestKappa()
                .query(map)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The view may have been detached while the request ran, so every UI call
                        // is skipped.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Code 0 with an empty message marks a transport failure rather than a
                        // server-reported error.
                        view.showError(0, "");

                        LogUtil.log("hel", "onError: " + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        if (view == null) {
                            return;
                        }

                        // Loading is hidden before the body is read. If reading or parsing then
                        // fails, the view gets the same error as onError gives.
                        try {
                            view.hideLoading();

                            String str = responseBody.string();

                            Gson gson = new GsonBuilder().create();
                            LogUtil.log("hel", "commitMember: " + str);
                            OrderBean bean = gson.fromJson(str, OrderBean.class);

                            // Only code 1 counts as success; any other code, for example 4, is
                            // forwarded with the server's message so the view can react to it.
                            if (bean.getCode() == 1) {

                                OrderBean.DataBean db = bean.getData();

                                view.showOrderData(db);

                            } else {
                                view.showError(bean.getCode(), bean.getMsg());
                            }


                        } catch (Exception e) {
                            LogUtil.log("hel", "err: " + e);
                            e.printStackTrace();
                            view.showError(0, "");
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // Same offline handling as createOrder: code 0 with the fixed message, no loading and no
        // request.
        if (!NetworkUtils.isConnected()) {
            if (null != view) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();


        // The map stays empty, so this request carries no parameters.
        Map map = new HashMap<>();


        new MapRequestBeta()
                .query(map)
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
                        view.showError(0, "");

                        LogUtil.log("hel", "onError: " + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        if (view == null) {
                            return;
                        }

                        try {
                            view.hideLoading();

                            String str = responseBody.string();

                            Gson gson = new GsonBuilder().create();

                            ChargeBean bean = gson.fromJson(str, ChargeBean.class);
                            LogUtil.log("hel", "getMemberData: " + str);

                            // On code 1 the parsed ChargeBean data goes to showChargeData;
                            // otherwise the server's code and message go to showError.
                            if (bean.getCode() == 1) {

                                ChargeBean.DataBean data = bean.getData();

                                view.showChargeData(data);

                            } else {
                                view.showError(bean.getCode(), bean.getMsg());
                            }


                        } catch (Exception e) {
                            LogUtil.log("hel", "err: " + e);
                            e.printStackTrace();
                            view.showError(0, "");
                        }
                    }
                });
    }


}
