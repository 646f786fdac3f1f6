/*
 * Sends the profit query and routes its result to the attached view. requestProfit checks
 * connectivity, shows loading, posts token, type and time through HistoricalGainsRequest and
 * subscribes. onNext hides loading, reads the body, parses it with Gson, and calls showProfit when
 * the code is 1 or showError with the server's code and message otherwise.
 */
package com.store.chapp.ui.activity.profitlook;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.GsonBuilder;
import com.store.chapp.bean.ProfitLookBean;
import com.store.chapp.api.repository.HistoricalGainsRequest;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class ProfitlookPresenter extends BasePresenter<ProfitlookContract.ProfitlookView> implements ProfitlookContract.Presenter {
    @Override
    public void requestProfit(String token,String type,String time) {
        // When offline, no request is made and no loading dialog appears; the view just gets code
        // 0 with a fixed message.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        Map<String,String> params=new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("time", time);
        new HistoricalGainsRequest()
                .query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // view is null once the presenter is detached, so a late result is dropped
                        // silently.
                        if (view == null) {
                            // detach了就直接返回
                            return;
                        }
                        view.hideLoading();
                        // An empty message makes the activity show its server_error text, and code
                        // 0 never triggers the login redirect that code 4 does.
                        view.showError(0, "");
                    }

                    //这里返回查看信息
                    @Override
                    public void onNext(ResponseBody body) {
                        if (view == null) {
                            // detach了就直接返回
                            return;
                        }
                        view.hideLoading();//加载完成
                        try {
                            String response=body.string();
                            ProfitLookBean data = new GsonBuilder()
                                    .create().fromJson(response, ProfitLookBean.class);
                            // Only code 1 counts as success; any other code, including 4, goes to
                            // showError with the server's own message.
                            if (data.getCode() == 1) {
                                view.showProfit(data.getData());//收益信息
                            } else {
                                view.showError(data.getCode(), data.getMsg());
                            }
                        }catch (Exception e){
                            // Read or parse failures get the same error as onError; the loading
                            // dialog is already hidden at this point.
                            e.printStackTrace();
                            view.showError(0, "");
                        }
                    }
                });

    }

}
