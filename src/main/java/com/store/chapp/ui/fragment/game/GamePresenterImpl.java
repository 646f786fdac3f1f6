/*
 * Runs the game screen's requests through ClassificationScreenRequest and turns each raw response
 * into view calls. loadVideoList builds a parameter map from the page, the sort type and the
 * non-zero filters, then parses the reply as VideoBean. loadSelectList sends an empty map to
 * queryAlt and parses the reply as SelectBean. Both show loading before the request and hide it
 * when a reply or an error arrives. Both read the view field from BasePresenter and do nothing in
 * callbacks once it is null. A response code of 1 counts as success.
 */
package com.store.chapp.ui.fragment.game;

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

public class GamePresenterImpl extends BasePresenter<GameContract.GameView> implements GameContract.GamePresenter {
    @Override
    public void loadVideoList(int currentPage, int sortType, String selectKey1, int selectValue1, String selectKey2, int selectValue2, String selectKey3, int selectValue3, String selectKey4, int selectValue4) {
        // view is used here without a null check, so this must be called while a view is attached.
        // Only the callbacks below check for a detached view.
        view.showLoading();
        Map maps = new HashMap<>();
        // system and parent_id are sent with the same fixed values on every request. page and type
        // come straight from the caller.
        maps.put("system", 2);
        maps.put("parent_id", 2);
        maps.put("page", currentPage);
        maps.put("type", sortType);
        // a filter is only sent when a value is selected for it
        if(selectValue1 != 0){
            // The keys go into a HashMap, so two equal selectKeys with non-zero values keep only
            // the later one. For example, if selectKey1 and selectKey3 are both "x" with values 5
            // and 7, the request sends x = 7.
            maps.put(selectKey1, selectValue1);
        }
        if(selectValue2 != 0){
            maps.put(selectKey2, selectValue2);
        }
        if(selectValue3 != 0){
            maps.put(selectKey3, selectValue3);
        }
        if(selectValue4 != 0){
            maps.put(selectKey4, selectValue4);
        }

        // The body arrives as raw ResponseBody and is read and parsed by hand in onNext.
        new ClassificationScreenRequest().query(maps).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A failed request reaches the view as code 0 with an empty message.
                view.showError(0, "");
                LogUtil.log("hel", "onError: " + throwable);
            }

            @Override
            public void onNext(ResponseBody body) {
                if (view == null) {
                    return;
                }

                try {
                    // Loading is hidden before the body is read, so it stays hidden even if
                    // reading or parsing throws below.
                    view.hideLoading();
                    String str = body.string();
                    Gson jsonParser = new GsonBuilder().create();
                    LogUtil.log("hel", "VGS: " + str);
                    VideoBean videoBean = jsonParser.fromJson(str, VideoBean.class);
                    if (videoBean.getCode() == 1) {
                        VideoBean.DataBeanX data = videoBean.getData();
                        view.showVideos(data);
                    } else {
                        // Any code other than 1 is passed on with the server's msg, so the view
                        // decides what each code means.
                        view.showError(videoBean.getCode(), videoBean.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing ends in the same code 0 error as a
                    // failed request.
                    LogUtil.log("hel", "err: " + e);
                    e.printStackTrace();
                    view.showError(0, "");
                }
            }
        });
    }

    @Override
    public void loadSelectList() {
        view.showLoading();
        // The filter list request carries no parameters.
        Map maps = new HashMap<>();
        new ClassificationScreenRequest().queryAlt(maps).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (view == null) {
                    return;
                }
                // A failed filter request only hides loading and logs. The view gets no error
                // call, unlike loadVideoList.
                view.hideLoading();
                LogUtil.log("hel", "onError: " + throwable);
            }

            @Override
            public void onNext(ResponseBody body) {
                if (view == null) {
                    return;
                }

                try {
                    view.hideLoading();
                    String str = body.string();
                    Gson jsonParser = new GsonBuilder().create();
                    LogUtil.log("hel", "VGS: " + str);
                    SelectBean selectBean = jsonParser.fromJson(str, SelectBean.class);
                    // A code other than 1 leaves the view unchanged apart from the hidden loading
                    // indicator.
                    if (selectBean.getCode() == 1) {
                        List<SelectBean.DataBean> data = selectBean.getData();
                        view.showSelects(data);
                    }
                } catch (Exception e) {
                    LogUtil.log("hel", "err: " + e);
                    e.printStackTrace();
                }
            }
        });
    }
}
