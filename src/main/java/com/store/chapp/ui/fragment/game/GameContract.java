/*
 * Defines the presenter and view pair for the game screen. The presenter loads a filtered, sorted
 * video page and the list of filters, and the view receives the results, errors and loading state.
 */
package com.store.chapp.ui.fragment.game;

import com.store.chapp.bean.SelectBean;
import com.store.chapp.bean.VideoBean;
import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

import java.util.List;

public class GameContract {

    interface GamePresenter extends MvpPresenter<GameView> {
        /**
         * Takes four key and value filter pairs. GamePresenterImpl sends a key only when its value
         * is non-zero, so a value of 0 means no filter for that key.
         */
        void loadVideoList(int currentPage, int sortType, String selectKey1, int selectValue1, String selectKey2, int selectValue2, String selectKey3, int selectValue3, String selectKey4, int selectValue4);
        void loadSelectList();
    }

    interface GameView extends BaseView {
        void showVideos(VideoBean.DataBeanX data);
        void showSelects(List<SelectBean.DataBean> selectBeans);
        void showError(int code, String msg);
        void showLoading();
        void hideLoading();
    }
}
