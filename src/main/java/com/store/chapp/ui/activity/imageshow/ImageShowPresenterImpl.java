/*
 * Presenter for the image viewer that adds no members beyond BasePresenter and the empty contract
 * interface.
 */
package com.store.chapp.ui.activity.imageshow;

import com.store.chapp.ui.mvp.BasePresenter;

public class ImageShowPresenterImpl extends BasePresenter<ImageShowContract.ImageShowView> implements ImageShowContract.ImageShowPresenter{
}
