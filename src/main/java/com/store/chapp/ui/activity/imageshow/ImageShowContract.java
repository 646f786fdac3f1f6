/*
 * Pairs the image viewer's view and presenter interfaces; neither adds any method to its base MVP
 * interface.
 */
package com.store.chapp.ui.activity.imageshow;

import com.store.chapp.ui.mvp.BaseView;
import com.store.chapp.ui.mvp.MvpPresenter;

public class ImageShowContract {

    interface ImageShowView extends BaseView{

    }

    interface ImageShowPresenter extends MvpPresenter<ImageShowView>{

    }
}
