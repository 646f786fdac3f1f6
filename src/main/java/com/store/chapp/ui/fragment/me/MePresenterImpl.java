package com.store.chapp.ui.fragment.me;

import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.api.request.UserInfoRequest;
import com.store.chapp.bean.PersonBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import d.b.a.f_2;
import d.b.a.g_2;

import e.f0;

import h.n;

import java.util.HashMap;
import java.util.Map;

public class MePresenterImpl extends BasePresenter<MeContract.MeView> implements MeContract.MePresenter{
    @Override
    public void loadUserInfo(String token) {
        // When this check fails, the view gets code 0 and no request is sent.
        if (!NetworkUtils.o()) {
            if (view != null) {
                view.showError(0, "网络不可用");
            }
            return;
        }
        view.showLoading();
        Map<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        new UserInfoRequest().query(args).a(new n<f0>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view may detach before the reply arrives. The result is then dropped and
                // loading stays shown on nothing.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(0, "");
            }

            @Override
            public void onNext(f0 responseBody) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Loading is hidden before parsing, so a read or parse failure here only prints
                // the trace.
                try {
                    String responseString = responseBody.string();
                    f_2 gson = new g_2().a();
                    LogUtil.log("hel", "GetUserInfo: " + responseString);
                    PersonBean responseBeanGetColles = gson.a(responseString, PersonBean.class);
                    // code 1 means the request succeeded
                    if (responseBeanGetColles.getCode() == 1) {
                        view.showUserInfo(responseBeanGetColles.getData());
                    } else{
                        // Any other code is passed to the view together with the server's message.
                        view.showError(responseBeanGetColles.getCode(), responseBeanGetColles.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
