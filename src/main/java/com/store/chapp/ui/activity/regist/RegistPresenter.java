/*
 * Runs the two registration network calls for RegistActivity. sendSmsCode posts the mobile number
 * and shows the server message. register posts mobile, code, password and invitation code, parses
 * the reply into UserBean, and calls onRegisterSuccess when its code is 1. Each subscriber returns
 * early when view is null, and the onNext and onError callbacks call hideLoading to close the
 * dialog opened by showLoading.
 */
package com.store.chapp.ui.activity.regist;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.repository.RegisterRequest;
import com.store.chapp.api.repository.SmsCodeRequest;
import com.store.chapp.bean.UserBean;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegistPresenter extends BasePresenter<RegistContract.RegistViewContract> implements  RegistContract.RegistPresenterContract {
    @Override
    public void sendSmsCode(String phone) {

        // Without a connection it reports the error before showLoading, so no dialog is left to
        // close.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }

        view.showLoading();
        Map map = new HashMap<>();
        map.put("mobile", phone);
        new SmsCodeRequest().query(map).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // An empty message makes the view show its server_error text.
                view.showError(0, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                if (view == null) {
                    return;
                }
                view.hideLoading();
                try {
                    String result = responseBody.string();
                    JSONObject object = new JSONObject(result);
                    // Both fields are read as strings; a missing field throws JSONException, which
                    // the catch below only prints.
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    // Code "1" is success and its msg is toasted; any other code is parsed as an
                    // int, e.g. "3" gives showError(3, msg), and a code that is not a number
                    // throws NumberFormatException into the catch.
                    if (code.equals("1")) {

                        view.showToast(msg);
                        object.getString("data");

                    } else {
                        view.showError(Integer.valueOf(code), msg);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                if (view == null) {
                    return;
                }
                // Also closes the dialog on completion, after onNext has already done so.
                view.hideLoading();

            }
        });
    }

    @Override
    public void register(String phone, String code, String password, String inviteCode) {
        view.showLoading();
        Map map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password",password);
        map.put("invitation_code",inviteCode);
        new RegisterRequest().query(map).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(0, "");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                try {
                    String result = responseBody.string();
                    // Malformed JSON throws, and the catch below shows the server error.
                    UserBean bean = new GsonBuilder().create().fromJson(result, UserBean.class);
                    // The server msg is toasted whether or not registration succeeded; only code 1
                    // goes on to store the token and close the screen.
                    view.showToast(bean.getMsg());
                    if(bean.getCode()==1)
                    {
                        view.onRegisterSuccess(bean.getData());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    // Parse or read failures show the generic server error, since msg is empty.
                    view.showError(0, "");
                }


            }
        });

    }
}
