/*
 * Browses folders under external storage and saves one as the download folder. showFolder sets the
 * path label and the folders list from loadFolders, which puts a "..." entry first unless at the
 * root and then adds the visible subdirectories. onItemClick reads folders by position and either
 * calls navigateUp or moves currentPath down into the picked folder. currentPath, folders and the
 * label therefore change together on each showFolder call. Save takes the label text, not
 * currentPath, as the new folder.
 */
package com.store.chapp.ui.activity.downloadset;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.AppConfig;
import com.store.chapp.bean.FolderInfo;
import com.store.chapp.adapter.FolderAdapter;
import com.store.chapp.ui.common.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Folder browser under external storage. It starts at AppConfig.downloadPath. On save it writes
 * the shown path plus a separator to both the "down_path_key" preference and
 * AppConfig.downloadPath.
 */
public class SelectFolderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The text of this view is what save stores.
     */
    @BindView(R.id.tv_path_select)
    TextView tvPathSelect;

    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.folder_list)
    ListView mlistview;
    /**
     * Read once when the class loads. It is compared with paths as a plain string, so both need
     * the same form with no trailing separator.
     */
    private static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * A saved value ends with File.separator, for example "/sdcard/Download/"; File drops it, as in
     * the paths taken from File objects, so that save appends one and the root check matches.
     */
    String currentPath=new File(AppConfig.downloadPath).getPath();
    /**
     * Formats as year-month-day in the default time zone. Any failure gives an empty string.
     */
    private String formatDate(long time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Index i of this list is row i of the list view. showFolder replaces it together with the
     * adapter.
     */
    List<FolderInfo> folders;

    /**
     * Builds the rows for path. A missing or unreadable folder yields only the up entry, or
     * nothing at the root.
     */
    private List<FolderInfo> loadFolders(String path) {
        File nowfile = new File(path);
        File[] files = nowfile.listFiles();
        // listFiles() gives null for unreadable or missing directories
        if (files == null) {
            files = new File[0];
        }
        List<FolderInfo> folders = new ArrayList<>();
        if (!rootPath.equals(path)) {
            FolderInfo up = new FolderInfo();
            up.setFolderIcon(R.drawable.foler_icon);
            up.setFolderName("...");
            // The empty path is what marks this row as "go up" in onItemClick. Real rows always
            // get a non-empty path.
            up.setFolderPath("");
            up.setFolderToTal(getResources().getString(R.string.return_up));
            folders.add(up);
        }
        // Arrays.asList is a view over files, so sorting it reorders files itself, which the loop
        // below then walks.
        List folderlist=Arrays.asList(files);
        Collections.sort(folderlist, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Directories come first, then names compared case-insensitively. For example,
                // "music", "Alarms" and a file "a.txt" sort to "Alarms", "music", "a.txt".
                if (file1.isDirectory() && file2.isFile()) {
                    return -1;
                } else if (file1.isFile() && file2.isDirectory()) {
                    return 1;
                } else {
                    return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
                }
            }
        });
        for (File file : files) {
            // Files, and folders whose names start with a dot such as ".cache", are skipped.
            if (file.isDirectory() && file.getName().indexOf(".") != 0) {
                FolderInfo folder = new FolderInfo();
                folder.setFolderIcon(R.drawable.foler_icon);
                folder.setFolderName(file.getName());
                folder.setFolderPath(file.getPath());
                folder.setFolderTime(formatDate(file.lastModified()));
                // Each subfolder is listed once more to count its children, so a folder with many
                // subfolders loads more slowly.
                folder.setFolderToTal(countFolders(file.getPath()));
                folders.add(folder);
            }
        }
        return folders;
    }

    /**
     * Uses the same filter as loadFolders, so the count matches the rows shown when that folder is
     * opened. An unreadable folder gives 0, and 3 subfolders give "共3项".
     */
    private String countFolders(String path) {
        File nowfile = new File(path);
        File[] files = nowfile.listFiles();
        int i = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && file.getName().indexOf(".") != 0) {
                    i++;
                }
            }
        }
        return "共"+i+"项" ;
    }

    /**
     * A new adapter is built on every call, and setSelection(0) scrolls back to the top.
     */
    private void showFolder(String path) {
        tvPathSelect.setText(path);
        folders = loadFolders(path);
        FolderAdapter folderAdapter = new FolderAdapter(folders, this);
        mlistview.setAdapter(folderAdapter);
        mlistview.setOnItemClickListener(this);
        mlistview.setSelection(0);
    }


    /**
     * Below the root this moves to the parent folder and shows it. At the root, or at the top of
     * the filesystem where there is no parent, it only reloads the current folder.
     */
    private void navigateUp() {
        if (!rootPath.equals(currentPath)) {
            File file = new File(currentPath);
            File parent_file = file.getParentFile();
            if (parent_file == null || parent_file.equals(rootPath)) {
                showFolder(currentPath);
            }else{
                // Stored in absolute form to match the root string compared above.
                currentPath = parent_file.getAbsolutePath();
                showFolder(currentPath);
            }

        } else {
            showFolder(currentPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        save.setVisibility(View.VISIBLE);
        tvTitle1.setText(R.string.select_down_directory);
        tvTitle2.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);

        // Starts in the configured folder, even if it lies outside rootPath.
        showFolder(currentPath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_folder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Only the "..." row has an empty path.
        if(folders.get(i).getFolderPath().isEmpty()){
            navigateUp();
        }else{
            // A path from getPath() of a listed child keeps the parent's form, so moving down from
            // the root stays comparable with rootPath.
            currentPath=folders.get(i).getFolderPath();
            File file = new File(currentPath);
            if (file.isDirectory()) {
                showFolder(currentPath);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save:
                // If the label shows "/sdcard/Download", the value "/sdcard/Download/" is stored.
                // The same value goes to AppConfig.downloadPath below, for DownloadsetActivity to
                // show on return.
                SPUtils.getInstance().put("down_path_key",tvPathSelect.getText()+File.separator);

                AppConfig.downloadPath=tvPathSelect.getText()+File.separator;
                BaseActivity.showToast(R.string.set_success);
                // Finishing returns to DownloadsetActivity, which refreshes its folder text for
                // request code 102.
                finish();
                break;
        }
    }
}
