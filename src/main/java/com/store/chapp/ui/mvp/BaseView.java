/*
 * Any view driven by a presenter must be able to supply an Android Context.
 */
package com.store.chapp.ui.mvp;

import android.content.Context;

public interface BaseView {

    Context getContext();
}
