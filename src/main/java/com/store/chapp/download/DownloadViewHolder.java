package com.store.chapp.download;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of the multi-type and horizontal app lists. Those rows bind through the
 * BaseViewHolder calls alone (their layouts need not hold a download button), so it adds nothing;
 * BaseQuickAdapter creates it through this public (View) constructor.
 */
public class DownloadViewHolder extends BaseViewHolder {

    public DownloadViewHolder(View view) {
        super(view);
    }
}
