/*
 * Describes one row of a multi-type list: the itemType given at construction picks SELECT or LINE,
 * spanSize sets how many grid columns the row takes, and name, selected, type and id carry the
 * row's content and state.
 */
package com.store.chapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectItem implements MultiItemEntity {
    public static final int SELECT = 1;       //条目 有选择属性
    public static final int LINE = 2;         //分割线

    private boolean selected;     //是否选中
    private String name;          //显示名称
    private int type;
    private int id;
    /**
     * Fixed at construction since it has no setter, so a row cannot switch between SELECT and LINE
     * later.
     */
    private int itemType;     //当前条目类型
    private int spanSize;     //当前条目占 SpanCount 宽度

    public SelectItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }


    public int getId() {
        return id;
    }

    /**
     * The MultiItemEntity hook the adapter calls to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
