/*
 * Fetches a page of videos and a list of select options through ClassificationScreenRequest,
 * parses each JSON body with Gson, and hands the result to the attached view. Each load calls
 * showLoading first. Its subscriber returns early when no view is attached; otherwise it hides
 * loading and then shows a result or, for videos, an error. A response code of 1 counts as
 * success. Video failures reach the view as showError, while select failures are only logged.
 */
package com.store.chapp.ui.fragment.software;

import com.store.chapp.bean.SelectBean;
import com.store.chapp.bean.VideoBean;
import com.store.chapp.api.repository.ClassificationScreenRequest;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class SoftwarePresenterImpl extends BasePresenter<SoftwareContract.SoftwareView>
        implements SoftwareContract.SoftwarePresenter {
    @Override
    public void loadVideos(int page, int type, String filterType1, int filterId1,
                           String filterType2, int filterId2, String filterType3, int filterId3,
                           String filterType4, int filterId4) {
        // showLoading runs before any null check, so a view must be attached when a load is
        // called.
        view.showLoading();
        // A raw map lets integer values go in under string keys; system 2 and parent_id 3 are sent
        // on every video request.
        Map params = new HashMap<>();
        params.put("system",2);
        params.put("parent_id",3);
        params.put("page", page);
        params.put("type", type);
        // Each optional filter is added under the key given by its string argument. Example:
        // filterType1 "area" with filterId1 3 adds area=3, while filterId1 0 adds nothing. A key
        // equal to an earlier one, including "page" or "type", overwrites that value.
        if(filterId1!=0){
            params.put(filterType1, filterId1);
        }
        if(filterId2!=0){
            params.put(filterType2, filterId2);
        }
        if(filterId3!=0){
            params.put(filterType3, filterId3);
        }
        if(filterId4!=0){
            params.put(filterType4, filterId4);
        }

        // Subscribing starts the request; the result arrives later through onNext, or through
        // onError on failure.
        new ClassificationScreenRequest()
                .query(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each callback returns early when no view is attached, so nothing is
                        // hidden or shown after the response if the view is gone.
                        if(view==null)
                            return;
                        view.hideLoading();
                        // Code 0 with an empty message is also what the parse-failure path sends,
                        // so the view cannot tell the two failures apart.
                        view.showError(0, "");
                        LogUtil.log("hel", "onError: "+e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(view==null)
                            return;
                        try {
                            // Loading is hidden before reading, so it clears even if reading or
                            // parsing throws below; that failure reaches the view as onError's.
                            view.hideLoading();
                            String ss = responseBody.string();
                            Gson gson = new GsonBuilder().create();
                            LogUtil.log("hel", "VGS: "+ss);

                            VideoBean videoBean = gson.fromJson(ss, VideoBean.class);
                            // Example: a body with code 1 passes its data to showVideo; one with
                            // code 2 and message "m" calls showError(2, "m").
                            if (videoBean.getCode() == 1) {
                                view.showVideo(videoBean.getData());
                            }else {
                                view.showError(videoBean.getCode(),videoBean.getMsg());
                            }
                        } catch (Exception e) {
                            LogUtil.log( "hel","err: "+e);
                            e.printStackTrace();
                            view.showError(0, "");
                        }
                    }
                });
    }

    @Override
    public void loadSelects() {
        // Same precondition as loadVideos: a view must be attached.
        view.showLoading();
        // An empty map, so queryAlt receives no query values from here.
        HashMap params = new HashMap<>();
        new ClassificationScreenRequest()
                .queryAlt(params)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view==null)
                            return;
                        LogUtil.log("hel", "onError: "+e);
                        // Only loading is hidden here; the view gets no error callback for a
                        // failed select load.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(view==null)
                            return;
                        try {
                            view.hideLoading();
                            String ss = responseBody.string();
                            Gson gson = new GsonBuilder().create();
                            LogUtil.log("hel", "VGS: "+ss);

                            SelectBean selectBean = gson.fromJson(ss, SelectBean.class);
                            // Any code other than 1 is ignored, leaving the view with loading
                            // hidden and no selects or error.
                            if (selectBean.getCode() == 1) {
                                view.showSelects(selectBean.getData());
                            }
                        } catch (Exception e) {
                            // Read and parse failures are only logged; the view is not told.
                            LogUtil.log( "hel","err: "+e);
                            e.printStackTrace();
                        }
                    }
                });
    }


}
