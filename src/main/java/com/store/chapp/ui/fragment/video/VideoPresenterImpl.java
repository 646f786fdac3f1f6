/*
 * Loads the video list and the filter options over the network and passes the parsed results to
 * the attached view. Each load shows progress first. Each subscriber callback returns early if the
 * view has been detached, then hides progress and parses the raw body with Gson. Data is handed on
 * only when the response code is 1. The view field comes from BasePresenter, so attachView must
 * have run before either load method, because showProgress is called on the view right away.
 */
package com.store.chapp.ui.fragment.video;

import com.store.chapp.api.repository.ClassificationScreenRequest;
import com.store.chapp.bean.SelectBean;
import com.store.chapp.bean.VideoBean;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import rx.Subscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPresenterImpl extends BasePresenter<VideoContract.VideoView> implements VideoContract.VideoPresenter {

    @Override
    public void loadVideos(int page,int type,String keyCategory,int category,String keySort,int sort,String keyDuration,int duration,String keyOrigin,int origin) {
        view.showProgress();
        // Every request carries the fixed entries system=2 and parent_id=1, along with page and
        // type.
        Map map = new HashMap<>();
        map.put("system",2);
        map.put("parent_id",1);
        map.put("page", page);
        map.put("type", type);

        // A value of 0 leaves that filter out. For example, category=3 with sort=0 adds
        // keyCategory→3 and nothing for keySort. If two key strings are equal, the later put
        // overwrites the earlier value.
        if (category!=0) {
            map.put(keyCategory, category);
        }
        if (sort!=0) {
            map.put(keySort, sort);
        }
        if (duration!=0) {
            map.put(keyDuration, duration);
        }
        if (origin!=0) {
            map.put(keyOrigin, origin);
        }

        // The callbacks can arrive after detachView has nulled the view, which is why each one
        // checks view against null before using it.
        new ClassificationScreenRequest()
                .query(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                view.hideProgress();
                // A network failure reaches the view as code 0 with an empty message, which is the
                // same signal the catch block in onNext sends for a parse failure.
                view.showError(0,"");

                LogUtil.log("hel", "onError: "+e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) return;
                try {
                    // Progress is hidden before parsing, so a parse failure still clears it. That
                    // failure is logged and reaches the view as onError's error.
                    view.hideProgress();
                    Gson gson = new GsonBuilder().create();
                    // OkHttp's string() reads the whole body into memory, and a body can be
                    // consumed only once.
                    String s = responseBody.string();

                    LogUtil.log("hel", "VGS: "+s);
                    VideoBean videoBean = gson.fromJson(s,VideoBean.class);
                    // Only code 1 counts as success. Any other code is passed to showError
                    // together with the server's msg.
                    if (videoBean.getCode() == 1){
                        VideoBean.DataBeanX data = videoBean.getData();
                        view.showVideo(data);
                    }else{
                        view.showError(videoBean.getCode(), videoBean.getMsg());
                    }
                } catch (Exception e) {
                    LogUtil.log("hel", "err: "+e);
                    e.printStackTrace();
                    view.showError(0,"");
                }
            }

        });
    }

    @Override
    public void loadSelect() {
        view.showProgress();
        // The filter-options request sends an empty parameter map.
        Map map = new HashMap<>();
        new ClassificationScreenRequest()
                .queryAlt(map).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Unlike loadVideos, a failure here only hides progress and logs. The view gets no
                // error callback.
                if (view == null) return;
                view.hideProgress();

                LogUtil.log("hel", "onError: "+e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (view == null) return;
                try {
                    view.hideProgress();
                    Gson gson = new GsonBuilder().create();
                    String s = responseBody.string();

                    LogUtil.log("hel", "VGS: "+s);
                    SelectBean selectBean = gson.fromJson(s,SelectBean.class);
                    // A non-1 code is ignored and a parse error is only logged, so in both cases
                    // showSelect is simply not called.
                    if (selectBean.getCode() == 1){
                        List<SelectBean.DataBean> data = selectBean.getData();
                        view.showSelect(data);
                    }
                } catch (Exception e) {
                    LogUtil.log("hel", "err: "+e);
                    e.printStackTrace();
                }
            }

        });
    }
}
