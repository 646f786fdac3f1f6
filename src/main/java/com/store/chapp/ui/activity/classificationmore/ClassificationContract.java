/*
 * Declares the view and presenter interfaces that the category "more" screen and its presenter use
 * to talk to each other.
 */
package com.store.chapp.ui.activity.classificationmore;

import com.store.chapp.bean.RecommendBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

/**
 * 全部分类-更多的契约类
 */
public class ClassificationContract {

    interface ClassificationView extends BaseView {


        //显示加载状态
        void showLoading();

        //拿到数据
        void showList(List<RecommendBean.DataBeanX.DataBean>  data);

        //隐藏加载状态
        void hideLoading();

        //显示服务器错误信息
        void showError(int errorCode, String msg);
    }

    interface Presenter extends MvpPresenter<ClassificationView> {
        /**
         * The page number starts at 1, and cid is the category id that the server filters on.
         */
        void loadPage(int page, int cid);
    }
}
