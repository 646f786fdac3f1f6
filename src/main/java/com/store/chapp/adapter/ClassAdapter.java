/*
 * Shows each TwoBean entry from ClassBean as one row holding only its name. No child clicks are
 * registered, so any tap handling comes from an item click listener that the caller sets.
 */
package com.store.chapp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.ClassBean;

import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<ClassBean.DataBean.TwoBean, BaseViewHolder> {

    public ClassAdapter(int layoutResId, @Nullable List<ClassBean.DataBean.TwoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassBean.DataBean.TwoBean item) {

        holder.setText(R.id.class_name, item.getName());
    }
}
