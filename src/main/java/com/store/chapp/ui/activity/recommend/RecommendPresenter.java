/*
 * Fetches one page of recommended apps and reports it to the attached view. loadRecommend shows
 * loading, sends the query through RecommendTheLatestRequest and subscribes to it. The subscriber
 * closes the loading dialog, then either passes the parsed list to showRecommendList or calls
 * showError.
 */
package com.store.chapp.ui.activity.recommend;

import com.store.chapp.api.repository.RecommendTheLatestRequest;
import com.store.chapp.bean.RecommendBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommendContract.RecommendView> implements RecommendContract.RecommendPresenterContract {
    @Override
    public void loadRecommend(int page) {
        view.showLoading();
        Map map = new HashMap<>();
        // system and type are the same on every call; only page changes between requests.
        map.put("system", 2);
        map.put("type", 1);
        map.put("page", page);
        new RecommendTheLatestRequest().query(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // When no view is attached, the result is dropped without any callback.
                if (view == null) {
                    return;
                }

                view.hideLoading();
                // Code 0 with an empty message marks a failed request. The view then shows its
                // server-error text.
                view.showError(0, "");
                LogUtil.log("hel", "onError: " + e);

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                if (view == null) {
                    return;
                }
                try {
                    // The dialog closes before the body is read, so it disappears even if reading
                    // or parsing throws. Such failures are reported as a failed request.
                    view.hideLoading();
                    String json = responseBody.string();
                    RecommendBean recommendBean = new GsonBuilder().create().fromJson(json, RecommendBean.class);
                    LogUtil.log("hel", "rankingBean: " + json);
                    // Code 1 is the only success value. Any other code, for example 4, goes to
                    // showError with the server's message.
                    if (recommendBean.getCode() == 1) {
                        view.showRecommendList(recommendBean.getData().getData());
                    } else {
                        view.showError(recommendBean.getCode(), recommendBean.getMsg());
                    }
                } catch (Exception e) {
                    // Failures in reading the body, parsing the JSON, or in the view callbacks
                    // inside the try all end here and are reported as code 0.
                    LogUtil.log("hel", "err: " + e);
                    e.printStackTrace();
                    view.showError(0, "");
                }
            }
        });

    }
}
