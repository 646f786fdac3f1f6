package com.store.chapp.ui.fragment.software;

import com.store.chapp.bean.SelectBean;
import com.store.chapp.bean.VideoBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class SoftwareContract {
   /**
    * The view is driven only by SoftwarePresenter callbacks, which run on the thread the request
    * delivers on.
    */
   interface SoftwareView extends BaseView {
        /**
         * Code 0 with an empty message is sent when the request itself fails; other codes come
         * from the response.
         */
        void showError(int code, String error);
        void showLoading();
        void hideLoading();

       void showVideo(VideoBean.DataBeanX beanList);


       void showSelects(List<SelectBean.DataBean> selectList);
   }

    interface SoftwarePresenter extends MvpPresenter<SoftwareView> {
        /**
         * 加载影片
         * 每个非0的值以对应的字符串为键加入请求参数
         * @param page  页码
         */
        void loadVideos(int page, int type,String column,int slide,String school,int schoolV,
                        String fc2,int pipelineV,String type_id,int catId);

       /**
        * Sends no parameters; the result arrives through showSelects.
        */
       void loadSelects();
    }
}
