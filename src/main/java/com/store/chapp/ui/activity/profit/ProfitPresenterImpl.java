/*
 * Loads one page of profit rows and passes the outcome to the view. With no network it reports
 * error 0 at once. Otherwise it shows loading, sends the five parameters through
 * IncomeDetailsRequest and parses the body into ProfitBean with Gson. It then calls showList when
 * the code is 1, or showError with the server's code and message otherwise. Transport failures and
 * parsing failures both become showError(0, ""), which the activity shows as its server error
 * text.
 */
package com.store.chapp.ui.activity.profit;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.IncomeDetailsRequest;
import com.store.chapp.bean.ProfitBean;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class ProfitPresenterImpl extends BasePresenter<ProfitContract.ProfitView> implements ProfitContract.ProfitPresenter {

    @Override
    public void loadProfit(String page, String token, String fansType, String timeType, String profitType) {
        if(!NetworkUtils.isConnected()){
            if(view!=null)
            view.showError(0,"网络不可用");
            return;
        }

        view.showLoading();// 去显示加载对话框
        // These keys go to IncomeDetailsRequest: fansType is sent as "type", timeType as "time"
        // and profitType as "profit".
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("token", token);
        map.put("type", fansType);
        map.put("time", timeType);
        map.put("profit", profitType);

        new IncomeDetailsRequest().query(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Each callback returns early when view is null, so a result arriving then is
                // dropped.
                if (view == null)
                    return;
                view.hideLoading();// 隐藏加载对话框
                view.showError(0, "");
            }

            //处理服务器返回的数据
            @Override
            public void onNext(ResponseBody responseBody) {
                if(view==null)
                    return;
                view.hideLoading();// 隐藏对话框
                String responseString;
                try {
                    // string() reads the whole body. A read error, bad JSON or a null data object
                    // all land in the catch below.
                    responseString = responseBody.string();//将responseBody转换为字符串
                    ProfitBean profitBean = new GsonBuilder().create().fromJson(
                            responseString, ProfitBean.class);
                    // Any code other than 1, such as 4, goes to the view's showError, where 4
                    // sends the user to the login screen.
                    if (profitBean.getCode() == 1) {//返回成功
                        view.showList(profitBean.getData().getData());//显示数据
                    } else {//返回失败
                        view.showError(profitBean.getCode(), profitBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(0, "");
                }
            }
        });
    }
}
