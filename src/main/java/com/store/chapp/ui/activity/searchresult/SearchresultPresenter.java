/*
 * Loads one page of search results and reports back to the view. loadSearchResults first checks
 * connectivity, and when offline it reports an error without sending anything. Otherwise it shows
 * loading and sends system set to 2, the keyword and the page. A reply with code 1 goes to
 * showResults. Any other code, and any read, parse or transport failure, goes to showError, so the
 * view rolls back its paging state on each failed call.
 */
package com.store.chapp.ui.activity.searchresult;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.SearchAppRequest;
import com.store.chapp.bean.SearchResultBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class SearchresultPresenter extends BasePresenter<SearchresultContract.SearchresultViewContract> implements SearchresultContract.SearchresultPresenterContract {
    @Override
    public void loadSearchResults(String search, int page) {
        // No loading dialog has been shown yet on this path, so there is none to hide; showError
        // still finishes any running refresh or load-more.
        if (!NetworkUtils.isConnected()) {
            if (view != null)
                view.showError(0, "网络不可用");
            return;
        }
        // This call is not null-checked, so the view must be attached at this point.
        view.showLoading();
        Map params = new HashMap<>();
        params.put("system", 2);
        params.put("name", search);
        params.put("page", page);
        SearchAppRequest cc = new SearchAppRequest();

        cc.query(params).subscribe((new Subscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // The reply can arrive after the view has detached, and then nothing is reported.
                if (view == null) return;

                LogUtil.log("hel", "onError: " + e);

                view.hideLoading();
                // Code 0 with an empty message makes the view show its generic server error text.
                view.showError(0, "");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) return;
                try {
                    // The dialog is hidden before parsing, so it closes even when the body cannot
                    // be read.
                    view.hideLoading();
                    String data = responseBody.string();
                    Gson gson = new GsonBuilder().create();
                    LogUtil.log("hel", "searchApp: " + data);
                    SearchResultBean resData = gson.fromJson(data, SearchResultBean.class);
                    if (resData.getCode() == 1) {
                        view.showResults(resData.getData().getData());
                    } else {
                        // Other codes carry the server's own message, and the view handles code 4
                        // separately.
                        view.showError(resData.getCode(), resData.getMsg());
                    }

                } catch (Exception e) {
                    // A read or parse failure is logged and reported as a failed request.
                    LogUtil.log("hel", "err: "+ e);
                    e.printStackTrace();
                    view.showError(0, "");
                }
            }
        }));
    }
}
