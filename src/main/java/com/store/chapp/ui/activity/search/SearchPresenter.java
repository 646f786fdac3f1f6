package com.store.chapp.ui.activity.search;

import com.store.chapp.api.repository.SearchRecommendRequest;
import com.store.chapp.bean.SearchBean;
import com.store.chapp.ui.mvp.BasePresenter;

import d.b.a.g_2;

import e.f0;

import h.n;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.SearchViewContract>
        implements SearchContract.SearchPresenterContract {
    @Override
    public void loadHotWords() {
        // view is used without a null check here, so this must be called while the view is
        // attached.
        view.showLoading();
        Map params = new HashMap<>();
        params.put("system", 2);
        SearchRecommendRequest cc = new SearchRecommendRequest();

        cc.query(params).a((new n<f0>() {
            @Override
            public void onError(Throwable e) {
                // The view may have detached before the response arrives.
                if (view == null) return;
                view.hideLoading();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(f0 responseBody) {
                if (view == null) return;
                view.hideLoading();
                try {
                    String data = responseBody.string();
                    SearchBean resData = new g_2().a().a(data, SearchBean.class);
                    if (resData.getCode() == 1) {
                        view.showHotWords(resData.getData().getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
