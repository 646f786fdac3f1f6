/*
 * Fetches the category list over the network with an empty parameter map and reads the raw
 * response body as text. Gson parses that text into a ClassBean, and its data list goes to the
 * attached view only when the response code is 1. Request failures and parse failures are both
 * only logged, so the view then keeps whatever categories it already had.
 */
package com.store.chapp.ui.activity.main;

import com.google.gson.GsonBuilder;
import com.store.chapp.api.repository.ClassificationRequest;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {


    @Override
    public void loadClasses() {
        // The query takes no filters, so an empty map is sent.
        Map<String, String> params = new HashMap<>();
        ClassificationRequest classificationRequest = new ClassificationRequest();
        classificationRequest.query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.log("hel", "onError: " + e);

                    }

                    @Override
                    public void onNext(ResponseBody body) {

                        // When no view is attached the response is dropped without reading or
                        // parsing the body.
                        if (view == null) {
                            return;
                        }
                        try {
                            // body.string() reads the whole stream into memory and can be consumed
                            // only once per body, so the text is kept in a local for both parsing
                            // and logging.
                            String string = body.string();
                            ClassBean homeClassBean = new GsonBuilder().create().fromJson(string, ClassBean.class);
                            LogUtil.log("hel", "homeClassBean: " + string);

                            // Only code 1 counts as success; any other code leaves
                            // AppConfig.classBeans unchanged.
                            if (homeClassBean.getCode() == 1) {
                                //类型列表
                                view.showClasses(homeClassBean.getData());
                            }

                        } catch (Exception e) {
                            // Catches both I/O errors from reading the body and malformed JSON
                            // from Gson.
                            LogUtil.log("hel", "err: " + e);
                            e.printStackTrace();
                        }


                    }
                });
    }

}
