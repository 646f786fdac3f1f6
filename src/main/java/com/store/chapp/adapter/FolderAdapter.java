/*
 * Adapts a list of FolderInfo to a ListView, showing each folder's icon, name, total and time. A
 * row is inflated once, and its four child views are cached in a FolderViewHolder kept as the
 * row's tag, so a recycled row skips the findViewById lookups.
 */
package com.store.chapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.store.chapp.R;
import com.store.chapp.bean.FolderInfo;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<FolderInfo> folders;
    /**
     * Stored, but in the code here it is only used to get the inflater.
     */
    private Context context;

    public FolderAdapter(List<FolderInfo> folders,Context context) {
        this.folders = folders;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return folders.size();
    }

    @Override
    public Object getItem(int position) {

        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;

        if (convertView == null) {
            holder = new FolderViewHolder();
            // With a null parent the row's root is inflated without the list's layout parameters.
            convertView = inflater.inflate(R.layout.listview_folder, null);
            holder.icon = convertView.findViewById(R.id.iv_folderIcon);
            holder.totalView = convertView.findViewById(R.id.tv_folderTotal);
            holder.timeView = convertView.findViewById(R.id.tv_folderTime);
            holder.nameView = convertView.findViewById(R.id.tv_folderName);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set as its tag when it was first inflated.
            holder = (FolderViewHolder) convertView.getTag();
        }

        holder.icon.setImageResource(folders.get(position).getFolderIcon());
        holder.nameView.setText(folders.get(position).getFolderName());
        holder.totalView.setText(folders.get(position).getFolderToTal());
        holder.timeView.setText(folders.get(position).getFolderTime());

        return convertView;
    }

    /**
     * Holds the four child views of one row so each bind only sets their contents.
     */
    class FolderViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView timeView;
        public TextView totalView;
    }
}
