/*
 * Inflates the given layout for each string but binds nothing, so every row shows the layout as
 * written and the strings only set how many rows there are.
 */
package com.store.chapp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TextAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
