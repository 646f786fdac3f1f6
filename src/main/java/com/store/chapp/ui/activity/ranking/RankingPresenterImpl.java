/*
 * Fetches one page of the ranking and reports it to the attached view. requestRanking shows
 * loading and sends the page with a fixed system value. On a response it hides loading and parses
 * the JSON body into RankingBean, then calls showRankingList for code 1 or showError with the
 * server's code and message otherwise. A network error, or a failure to read or parse the body,
 * goes to showError with code 0 and an empty message.
 */
package com.store.chapp.ui.activity.ranking;

import com.store.chapp.api.repository.RankingRequest;
import com.store.chapp.bean.RankingBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class RankingPresenterImpl extends BasePresenter<RankingContract.RankingView> implements RankingContract.RankingPresenter {
    @Override
    public void requestRanking(int page) {
        view.showLoading();
        Map map = new HashMap<>();
        map.put("system", 2);
        map.put("page", page);
        new RankingRequest().query(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.log("hel","onError: " + e);
                // The view may be detached before the reply arrives; the result is then dropped.
                if (view == null){
                    return;
                }

                view.hideLoading();
                view.showError(0, "");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null){
                    return;
                }
                try {
                    view.hideLoading();
                    String str = responseBody.string();
                    RankingBean rankingBean = new GsonBuilder().create().fromJson(str, RankingBean.class);
                    LogUtil.log("hel","rankingBean: " + str);

                    if (rankingBean.getCode() == 1){
                        view.showRankingList(rankingBean.getData().getData());
                    } else {
                        view.showError(rankingBean.getCode(), rankingBean.getMsg());
                    }

                } catch (Exception e) {
                    // Read or parse failures are logged and reported as a failed request.
                    LogUtil.log("hel","err: " + e);
                    e.printStackTrace();
                    view.showError(0, "");
                }
            }
        });
    }
}
