/*
 * Loads the two home-screen data sets, paged recommendations and home areas, and hands them to the
 * attached view. Each method shows loading and sends a HomeRecommendationRequest with system set
 * to 2. It then reads the raw ResponseBody as a string, parses it with Gson into a bean, and calls
 * the view's success method only when the bean's code is 1. Transport errors, parse failures and
 * any other code all end in showError, and a callback that finds the view null does nothing.
 */
package com.store.chapp.ui.fragment.home;

import com.store.chapp.api.repository.HomeRecommendationRequest;
import com.store.chapp.bean.HomeAreaBean;
import com.store.chapp.bean.HomeRecommendBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    /**
     * Requests one page of recommendations through queryAlt; for example, pageNo 3 sends system=2
     * and page=3. The page number is passed on as given, with no range check here.
     */
    @Override
    public void loadRecommend(int pageNo) {
        view.showLoading();
        Map mapString = new HashMap<>();
        mapString.put("system", 2);
        mapString.put("page", pageNo);
        new HomeRecommendationRequest()
                .queryAlt(mapString)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a null view the callback returns at once, so nothing is hidden,
                        // shown or logged.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // A failure before any reply reaches the view as code 0 with an empty
                        // message, which is distinct from the success code 1.
                        view.showError(0, "");
                        LogUtil.log("hel", "onError: " + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (view == null) {
                            return;
                        }

                        try {
                            // Loading is hidden before the body is read and parsed, so a read or
                            // parse exception still dismisses it. That exception is logged and
                            // reaches the view as onError's error.
                            view.hideLoading();
                            // ResponseBody.string reads and consumes the whole body, so the body
                            // can be read only once here.
                            String str = body.string();
                            // A fresh Gson instance parses each reply. If the body is empty,
                            // fromJson returns null, and the getCode call below then throws into
                            // the catch.
                            HomeRecommendBean homeRecommendBean = new GsonBuilder().create().fromJson(str, HomeRecommendBean.class);
                            LogUtil.log("hel", "homeRecommendBean: " + str);
                            // Only code 1 reaches showRecommend. Any other code is forwarded to
                            // showError, as loadHomeAreas does, so the load-more ends.
                            if (homeRecommendBean.getCode() == 1) {
                                view.showRecommend(homeRecommendBean.getData());
                            } else {
                                view.showError(homeRecommendBean.getCode(), homeRecommendBean.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception in this block, including one thrown by a view method,
                            // is reduced to code 0 with an empty message.
                            LogUtil.log("hel", "err: " + e);
                            e.printStackTrace();
                            view.showError(0, "");
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loadRecommend, but goes through query with only system=2 and no
     * page, and success data goes to showHomeAreas.
     */
    @Override
    public void loadHomeAreas() {
        view.showLoading();
        Map mapString = new HashMap<>();
        mapString.put("system", 2);
        new HomeRecommendationRequest()
                .query(mapString)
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
                    public void onNext(ResponseBody body) {
                        if (view == null) {
                            return;
                        }

                        try {
                            view.hideLoading();
                            String str = body.string();
                            HomeAreaBean homeAreaBean = new GsonBuilder().create().fromJson(str, HomeAreaBean.class);
                            LogUtil.log("hel", "homeAreaBean: " + str);
                            if (homeAreaBean.getCode() == 1) {
                                view.showHomeAreas(homeAreaBean.getData());
                            } else {
                                view.showError(homeAreaBean.getCode(), homeAreaBean.getMsg());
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
