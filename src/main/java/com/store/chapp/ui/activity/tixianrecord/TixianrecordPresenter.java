/*
 * Fetches one page of withdrawal records and hands it to the attached view. When the device is
 * offline, it reports an error before any request. Otherwise it shows loading and queries with the
 * page number and token. The raw JSON body is logged and then parsed with Gson. Code 1 passes the
 * nested record list to showRecords, other codes go to showError with the server's message, and
 * failed requests or parsing become code 0 with an empty message. The view decides whether a page
 * replaces or extends the list, so this presenter keeps no state between calls.
 */
package com.store.chapp.ui.activity.tixianrecord;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.TixianRecordRequest;
import com.store.chapp.bean.TixianRecordBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class TixianrecordPresenter extends BasePresenter<TixianrecordContract.View> implements TixianrecordContract.Presenter {

    @Override
    public void loadRecords(String token, int page) {
        // Going to showError while offline lets the view end an active refresh and undo a
        // load-more page increment.
        if (!NetworkUtils.isConnected()) {
            if (view != null)
                view.showError(0,"网络不可用");
            return;
        }
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // The page is sent as a decimal string, for example 2 becomes "2".
        params.put("page", page + "");
        params.put("token", token);
        new TixianRecordRequest()
                .query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null)
                            return;
                        view.hideLoading();
                        view.showError(0,"");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (view == null)
                            return;
                        view.hideLoading();
                        try {
                            String source = body.string();
                            Gson gson = new GsonBuilder().create();
                            // The full response body is logged under the tag "hel" before parsing.
                            LogUtil.log("hel", "Tixianrecord: " + source);
                            TixianRecordBean bean = gson.fromJson(source, TixianRecordBean.class);
                            if (bean.getCode() == 1) {
                                // The records are nested one level down in the data object; a null
                                // data object throws and ends up in the catch below as code 0.
                                view.showRecords(bean.getData().getData());
                            } else {
                                view.showError(bean.getCode(), bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reported with an empty message so the view shows its generic
                            // server-error text.
                            view.showError(0,"");
                        }
                    }

                });
    }
}
