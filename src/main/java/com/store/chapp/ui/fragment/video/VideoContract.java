/*
 * Defines the contract between the video list screen and its presenter. The presenter loads a
 * filtered page of videos or the filter options, and reports back through the view's progress,
 * result and error callbacks.
 */
package com.store.chapp.ui.fragment.video;

import com.store.chapp.bean.SelectBean;
import com.store.chapp.bean.VideoBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class VideoContract {

    interface VideoView extends BaseView{
        void showVideo(VideoBean.DataBeanX dataBeanX);//视频列表
        void showProgress();
        void hideProgress();
        void showError(int code, String msg);//错误信息
        void showSelect(List<SelectBean.DataBean> data);//筛选列表
    }
    interface VideoPresenter extends MvpPresenter<VideoView> {
        /**
         * Each key string names a filter parameter and the int that follows is its value. The
         * implementation drops any filter whose value is 0.
         */
        void loadVideos(int page,int type,String keyCategory,int category,String keySort,int sort,String keyDuration,int duration,String keyOrigin,int origin);
        void loadSelect();
    }
}
