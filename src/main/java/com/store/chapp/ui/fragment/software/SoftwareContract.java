/*
 * Pairs a view interface with a presenter interface for a screen that lists videos: the
 * presenter's two loads report back only through the view's loading, result and error callbacks,
 * and MvpPresenter's type argument ties each presenter to a SoftwareView.
 */
package com.store.chapp.ui.fragment.software;

import com.store.chapp.bean.SelectBean;
import com.store.chapp.bean.VideoBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class SoftwareContract {
   interface SoftwareView extends BaseView {
        void showError(int code, String error);
        void showLoading();
        void hideLoading();

       void showVideo(VideoBean.DataBeanX data);


       /**
        * In the implementation, a failed select load never calls showError; it only hides loading.
        */
       void showSelects(List<SelectBean.DataBean> selectList);
   }

    interface SoftwarePresenter extends MvpPresenter<SoftwareView> {
        /**
         * 加载影片
         * 每个非0的值以对应的字符串为键加入请求参数
         * @param page  页码
         */
        void loadVideos(int page, int type,String filterType1,int filterId1,String filterType2,int filterId2,
                        String filterType3,int filterId3,String filterType4,int filterId4);

       void loadSelects();
    }
}
