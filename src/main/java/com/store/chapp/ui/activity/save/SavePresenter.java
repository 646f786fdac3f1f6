/*
 * Performs the list and cancel requests for SaveActivity through SaveRequest. loadSaveList posts
 * system 2, the page number as a string and the token via queryThird, parses the reply into
 * SaveBean, and either passes the inner data list to showSaveList or passes the reply's code and
 * msg to showError. cancelSave posts appid and token via queryAlt, toasts the returned msg, and
 * calls removeItem when code is "1" in any letter case.
 */
package com.store.chapp.ui.activity.save;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.SaveRequest;
import com.store.chapp.bean.SaveBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SavePresenter  extends BasePresenter<SaveContract.SaveViewContract> implements  SaveContract.SavePresenterContract{
    @Override
    public void loadSaveList(String token,int page) {
        // Without a connection it reports the error before showLoading, so no dialog is left open.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }

        view.showLoading();
        Map map = new HashMap<>();
        map.put("system",2);
        map.put("page",page+"");
        map.put("token",token);
        new SaveRequest().queryThird(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

                if(view==null)
                {
                    return;
                }
                view.hideLoading();
                // An empty message makes the view show its server_error text; showError also ends
                // any refresh or load-more indicator.
                view.showError(0,"");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                if(view==null)
                {
                    return;
                }
                view.hideLoading();
                try {
                    String str = responseBody.string();
                    Gson gson=new GsonBuilder().create();
                    LogUtil.log("hel", "GetSaveData: "+str);
                    SaveBean bean=gson.fromJson(str,SaveBean.class);
                    // Any code other than 1 goes to the view as it is, so code 4 sends the user to
                    // login in SaveActivity.showError.
                    if(bean.getCode()==1)
                    {
                        // A null data field throws NullPointerException, caught below, which
                        // leaves the list unchanged and shows the server error.
                        view.showSaveList(bean.getData().getData());
                    }
                    else
                    {
                        view.showError(bean.getCode(),bean.getMsg());
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure reaches the same generic error path as a network
                    // failure.
                    view.showError(0,"");
                }




            }


        });
    }

    @Override
    public void cancelSave(String token, String appId) {

        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }

        view.showLoading();
        Map map = new HashMap<>();
        map.put("appid",appId);
        map.put("token",token);

        new SaveRequest().queryAlt(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                if(view==null)
                {
                    return;
                }
                // A failed cancel only closes the dialog; no message is shown and the row stays.
                view.hideLoading();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                if(view==null)
                {
                    return;
                }
                view.hideLoading();
                try {
                    String str = responseBody.string();
                    JSONObject object = new JSONObject(str);
                    // Both fields are read as strings; a missing field throws and is only printed
                    // below.
                    String code=object.getString("code");
                    String msg=object.getString("msg");
                    view.showToast(msg);
                    // The row is removed only on a "1" reply; the msg toast above is shown in
                    // either case.
                    if(code.equalsIgnoreCase("1"))
                    {
                        view.removeItem();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }


            }


        });
    }
}
