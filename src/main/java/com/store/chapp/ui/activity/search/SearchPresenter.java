/*
 * Fetches the recommended apps for the search screen and hands them to the view. loadHotWords
 * shows the loading dialog and sends the query with system set to 2. On reply it hides the dialog
 * and parses the body with Gson, and only a response code of 1 reaches showHotWords.
 */
package com.store.chapp.ui.activity.search;

import com.store.chapp.api.repository.SearchRecommendRequest;
import com.store.chapp.bean.SearchBean;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.SearchViewContract>
        implements SearchContract.SearchPresenterContract {
    @Override
    public void loadHotWords() {
        // view is used here without a null check, so the presenter must be attached before this is
        // called.
        view.showLoading();
        Map params = new HashMap<>();
        params.put("system", 2);
        new SearchRecommendRequest().query(params).subscribe((new Subscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // The reply can arrive after the view has detached, and in that case it is
                // ignored.
                if (view == null) return;
                view.hideLoading();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) return;
                view.hideLoading();
                try {
                    String data = responseBody.string();
                    SearchBean resData = new GsonBuilder().create().fromJson(data, SearchBean.class);
                    // Any other code is dropped silently, and read or parse errors are only
                    // printed, so in both cases the grid stays as it was.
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
