/*
 * Lists apk files found by the presenter's scan and lets the user delete each one from disk.
 * onCreate wires the views and the adapter around the shared items list, then asks the presenter
 * to load. The presenter answers through showLoading, hideLoading and showApks, and showApks
 * appends into the same list the adapter renders. Deleting removes the file first and then its
 * row, and an empty list shows a view whose tap starts the scan again.
 */
package com.store.chapp.ui.activity.clearapk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.adapter.FileCleanAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClearapkActivity extends MVPBaseActivity<ClearapkContract.ClearapkView, ClearapkPresenter>
        implements ClearapkContract.ClearapkView {

    @BindView(R.id.rl_back)
    ImageView rlBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The adapter is built on the instance created in onCreate, so later changes must mutate that
     * list in place and then notify the adapter; reassigning the field would leave the adapter
     * showing the old list.
     */
    private List<AppUtils.AppInfo> items = new ArrayList<>();
    View emptyView;
    private FileCleanAdapter adapter;
    private AppUtils.AppInfo selectedItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params without being added to it; it appears only once handed to the adapter as
        // its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload from the empty state; showApks appends, so the list is expected to be
                // empty when this runs.
                presenter.loadApks();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileCleanAdapter(R.layout.layout_manageitem, items);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imagdele) {
                    // delete the apk file on disk, then drop it from the list
                    selectedItem = items.get(position);
                    // The file goes first and the row is removed whatever delete returns.
                    FileUtils.delete(items.get(position).getPackagePath());
                    if (selectedItem != null) {
                        // remove(Object) drops the first equal entry; e.g. with one row left, size
                        // becomes 0 and the empty view is set before the notify.
                        items.remove(selectedItem);
                        if (items.size() == 0) {
                            adapter.setEmptyView(emptyView);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        presenter.loadApks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_clearapk;
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void showApks(List<AppUtils.AppInfo> apkInfos) {
        // Appends rather than replaces, so each call adds to what is shown; an empty result on an
        // empty list switches to the empty view.
        items.addAll(apkInfos);
        if (items.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }
}
