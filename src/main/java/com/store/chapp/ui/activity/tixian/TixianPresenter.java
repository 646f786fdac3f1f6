/*
 * Loads the withdrawal info for a token and reports it to the attached view. When the device is
 * offline, it reports an error straight away. Otherwise it shows the loading dialog, sends the
 * token as the only query parameter, and parses the raw JSON response with Gson. Code 1 passes the
 * data to showTixianInfo. Any other code goes to showError with the server's message. Each
 * callback checks that a view is still attached and hides the loading dialog before reporting.
 */
package com.store.chapp.ui.activity.tixian;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.TixianInfoRequest;
import com.store.chapp.bean.TixianBean;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class TixianPresenter extends BasePresenter<TixianContract.View> implements TixianContract.Presenter {

    @Override
    public void loadTixianInfo(String token) {
        // The offline check runs before showLoading, so no dialog is opened when the network is
        // down.
        if (!NetworkUtils.isConnected()) {
            if (view != null)
                view.showError(0,"网络不可用");
            return;
        }
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        new TixianInfoRequest()
                .query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (view == null)
                            return;
                        // onNext has already hidden the dialog, so on success hideLoading runs
                        // twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null)
                            return;
                        view.hideLoading();
                        // An empty message makes the view show its generic server-error text.
                        view.showError(0,"");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (view == null)
                            return;
                        view.hideLoading();
                        try {
                            // The body can be read only once, so the string is kept and parsed
                            // from there.
                            String source = body.string();
                            Gson gson  = new GsonBuilder().create();
                            TixianBean bean = gson.fromJson(source,TixianBean.class);
                            // Only code 1 counts as success; other codes, such as 4, go to the
                            // view unchanged.
                            if(bean.getCode()==1){
                                view.showTixianInfo(bean.getData());
                            }else {
                                view.showError(bean.getCode(),bean.getMsg());
                            }

                        }catch (Exception e){
                            // Any parse failure, or a null bean from an empty body that throws on
                            // getCode, is caught and reported as code 0 with no message.
                            e.printStackTrace();
                            view.showError(0,"");
                        }
                    }

                });
    }
}
