/*
 * Fetches one page of an area's apps and reports the outcome to the attached view. loadData shows
 * loading, then sends system 2, the area id and the page to DistrictListRequest. When a response
 * arrives, the body is parsed with Gson into HomeMoreBean. A code of 1 goes to showData, and any
 * other code goes to showError with the server's code and message. Network, read and parse
 * failures all go to showError with code 0 and an empty message.
 */
package com.store.chapp.ui.activity.homeareamore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.store.chapp.api.repository.DistrictListRequest;
import com.store.chapp.bean.HomeMoreBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class HomeAreaMorePresenterImpl extends BasePresenter<HomeAreaMoreContract.HomeAreaMoreView> implements HomeAreaMoreContract.Presenter {

    @Override
    public void loadData(int id, int page) {

        // Called before the request so the view can decide between the dialog and its own refresh
        // indicator.
        view.showLoading();
        Map map = new HashMap<>();
        // The system value is fixed at 2 for every request.
        map.put("system", 2);
        map.put("id", id);
        map.put("page", page);
        new DistrictListRequest().query(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view may have been detached while the request was running, and then the
                // result is dropped.
                if (view == null) return;
                LogUtil.log("hel", "onError: " + e);
                view.hideLoading();
                view.showError(0, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                if (view == null) return;
                try {

                    // Hidden before parsing so the dialog closes on success, on a server error
                    // code and on a parse failure alike.
                    view.hideLoading();
                    // The body can be read only once, so the text is kept for both logging and
                    // parsing.
                    String string = responseBody.string();
                    Gson gson = new GsonBuilder().create();
                    LogUtil.log("hel", "homeMoreBean: "+ string);
                    HomeMoreBean homeMoreBean = gson.fromJson(string, HomeMoreBean.class);

                    if(homeMoreBean.getCode() == 1){
                        view.showData(homeMoreBean.getData());
                    }else {
                        view.showError(homeMoreBean.getCode(),homeMoreBean.getMsg());
                    }

                } catch (Exception e) {
                    // Failures while reading or parsing are logged and reported as a failed request.
                    LogUtil.log("hel", "err: "+ e);
                    e.printStackTrace();
                    // Code 0 with an empty message makes the view fall back to its generic server
                    // error text.
                    view.showError(0, "");
                }
            }
        });
    }
}
