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
import java.util.List;
import java.util.Map;

public class SoftwarePresenterImpl extends BasePresenter<SoftwareContract.SoftwareView>
        implements SoftwareContract.SoftwarePresenter {
    @Override
    public void loadVideos(int page, int type, String column, int slide,
                           String school, int schoolV, String fc2, int pipelineV,
                           String type_id, int catId) {
        view.showLoading();
        Map one = new HashMap<>();
        // Sent with every request. Page and type are also always sent, even when they are 0.
        one.put("system",2);
        one.put("parent_id",3);
        one.put("page", page);
        one.put("type", type);
        // Each optional filter is added under the key given by its string argument. Example:
        // column "area", slide 3 adds area=3, while slide 0 adds nothing. A key equal to an
        // earlier one, including "page" or "type", overwrites that value.
        if(slide!=0){
            one.put(column, slide);
        }
        if(schoolV!=0){
            one.put(school, schoolV);
        }
        if(pipelineV!=0){
            one.put(fc2, pipelineV);
        }
        if(catId!=0){
            one.put(type_id, catId);
        }

        new ClassificationScreenRequest()
                .query(one)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be null when the callback runs. Nothing is shown then.
                        if(view==null)
                            return;
                        view.hideLoading();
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
                            // Only code 1 counts as success. Any other code and its message go to
                            // showError.
                            if (videoBean.getCode() == 1) {
                                VideoBean.DataBeanX beanList=videoBean.getData();
                                view.showVideo(beanList);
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
        view.showLoading();
        HashMap one = new HashMap<>();
        new ClassificationScreenRequest()
                .queryAlt(one)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides loading. No error is shown to the user.
                        if(view==null)
                            return;
                        LogUtil.log("hel", "onError: "+e);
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

                            SelectBean videoBean = gson.fromJson(ss, SelectBean.class);
                            // A code other than 1 is ignored, so the view keeps whatever selects
                            // it already shows.
                            if (videoBean.getCode() == 1) {
                                List<SelectBean.DataBean> beanList=videoBean.getData();
                                view.showSelects(beanList);
                            }
                        } catch (Exception e) {
                            LogUtil.log( "hel","err: "+e);
                            e.printStackTrace();
                        }
                    }
                });
    }


}
