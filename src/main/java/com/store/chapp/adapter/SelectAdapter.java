/*
 * Drives a screen of selectable chips split into up to four groups by each item's getType value,
 * with toggleSelection keeping at most one selected item per group. Each group's chosen position
 * is held in its own field and read through the getters, where -1 means nothing is chosen. The
 * selected flag itself lives on the items, and convert reads it to style a chip pink or gray. The
 * layout is picked separately by item type: 1 for a chip and 2 for a line.
 */
package com.store.chapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.SelectItem;
import com.store.chapp.download.UiUtils;

import java.util.List;

public class SelectAdapter extends BaseMultiItemQuickAdapter<SelectItem, BaseViewHolder> {


    /**
     * Each field holds the index in items of the chosen entry for the group whose getType is 1, 2,
     * 3 or 4, or -1 when that group has nothing chosen.
     */
    private int selectedPosition1 = -1;
    private int selectedPosition2 = -1;
    private int selectedPosition3 = -1;
    private int selectedPosition4 = -1;

    /**
     * Kept so toggleSelection can look items up by position; positions are indexes into this list.
     */
    private List<SelectItem> items;

    public SelectAdapter(Context context, List<SelectItem> data) {
        super(data);
        this.items = data;
        addItemType(1, R.layout.item_select);
        addItemType(2, R.layout.item_line);

    }

    public int getSelectedPosition1() {
        return selectedPosition1;
    }

    public int getSelectedPosition2() {
        return selectedPosition2;
    }

    public int getSelectedPosition3() {
        return selectedPosition3;
    }

    public int getSelectedPosition4() {
        return selectedPosition4;
    }

    /**
     * pos must be a valid index into items. For group 1: tapping 3 with nothing chosen selects 3;
     * tapping 5 next clears 3 and selects 5; tapping 5 again clears it and sets the field back to
     * -1. An item whose getType is not 1 to 4 changes nothing but still triggers a rebind.
     */
    public void toggleSelection(int pos) {

        SelectItem item = items.get(pos);
        if (item.getType() == 1) {
            if (selectedPosition1 == -1) {
                item.setSelected(true);
                selectedPosition1 = pos;
            } else {

                // A position whose flag was cleared elsewhere fails the isSelected check, so
                // tapping it again falls through and selects it instead of clearing the group.
                if (selectedPosition1 == pos && items.get(pos).isSelected()) {
                    item.setSelected(false);
                    selectedPosition1 = -1;
                } else {

                    // Clearing the group's previous choice before marking the new one keeps the
                    // group to a single selected item.
                    items.get(selectedPosition1).setSelected(false);
                    item.setSelected(true);
                    selectedPosition1 = pos;
                }
            }

        } else if (item.getType() == 2) {
            if (selectedPosition2 == -1) {
                item.setSelected(true);
                selectedPosition2 = pos;
            } else {
                if (selectedPosition2 == pos && items.get(pos).isSelected()) {
                    item.setSelected(false);
                    selectedPosition2 = -1;
                } else {
                    items.get(selectedPosition2).setSelected(false);
                    item.setSelected(true);
                    selectedPosition2 = pos;
                }
            }
        } else if (item.getType() == 3) {
            if (selectedPosition3 == -1) {
                item.setSelected(true);
                selectedPosition3 = pos;
            } else {
                if (selectedPosition3 == pos && items.get(pos).isSelected()) {
                    item.setSelected(false);
                    selectedPosition3 = -1;
                } else {
                    items.get(selectedPosition3).setSelected(false);
                    item.setSelected(true);
                    selectedPosition3 = pos;
                }
            }
        } else if (item.getType() == 4) {
            if (selectedPosition4 == -1) {
                item.setSelected(true);
                selectedPosition4 = pos;
            } else {
                if (selectedPosition4 == pos && items.get(pos).isSelected()) {
                    item.setSelected(false);
                    selectedPosition4 = -1;
                } else {
                    items.get(selectedPosition4).setSelected(false);
                    item.setSelected(true);
                    selectedPosition4 = pos;
                }
            }
        }

        // Rebinds every row, since both the old and the new item may change how they look.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectItem item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.select_name, item.getName());

                // Selected chips get the pink background with titlebg text color; the rest get the
                // gray background with text_nick_name color.
                if (item.isSelected()) {
                    holder.setBackgroundRes(R.id.select_name, R.drawable.pink_round_bg);
                    holder.setTextColor(R.id.select_name, UiUtils.getColor(R.color.titlebg));
                } else {
                    holder.setBackgroundRes(R.id.select_name, R.drawable.gray_round_bg);
                    holder.setTextColor(R.id.select_name, UiUtils.getColor(R.color.text_nick_name));

                }
                break;
            case 2:
                // Line rows need no binding.
                break;
        }
    }

}
