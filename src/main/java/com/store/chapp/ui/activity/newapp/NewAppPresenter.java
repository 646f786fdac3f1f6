/*
 * Fetches one page of the app list and reports the result to the view. loadPage shows loading,
 * then sends the page number along with two fixed parameters. On a response it parses the JSON
 * body with Gson and passes the inner list to showNewApps when the code is 1, or the code and
 * message to showError otherwise. Request and parse failures reach showError with code 0 and an
 * empty message.
 */
package com.store.chapp.ui.activity.newapp;

import com.store.chapp.api.repository.RecommendTheLatestRequest;
import com.store.chapp.bean.RecommendBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class NewAppPresenter extends BasePresenter<NewAppContract.NewAppView> implements NewAppContract.Presenter {

    @Override
    public void loadPage(int page) {
        view.showLoading();
        Map map = new HashMap<>();
        map.put("system", 2);
        map.put("type", 2);
        map.put("page", page);

        new RecommendTheLatestRequest().query(map).subscribe(new Subscriber<ResponseBody>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // If the view is null when the response arrives, the callback does nothing.
            if (view == null) return;
            view.hideLoading();
            view.showError(0, "");
            LogUtil.log("hel", "onError: " + e);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            if (view == null) return;
            try {
                view.hideLoading();
                // string() reads the whole body at once; if reading fails, the catch below reports
                // code 0.
                String result = responseBody.string();
                RecommendBean recommendBean = new GsonBuilder().create().fromJson(result, RecommendBean.class);
                LogUtil.log("hel", "rankingBean: " + result);

                // Any code other than 1 is passed to the view together with the server's message.
                if (recommendBean.getCode() == 1) {
                    view.showNewApps(recommendBean.getData().getData());
                } else {
                    view.showError(recommendBean.getCode(), recommendBean.getMsg());
                }
            } catch (Exception e) {
                LogUtil.log("hel", "err: " + e);
                e.printStackTrace();
                view.showError(0, "");
            }
        }
    }
    );
}
}
