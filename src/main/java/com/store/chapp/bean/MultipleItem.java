/*
 * Describes one row for a multi-type list adapter: it implements MultiItemEntity so the adapter
 * reads getItemType to pick a row layout, while spanSize, content, a single DownloadBean and a
 * DownloadBean list travel with the row.
 */
package com.store.chapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultipleItem implements MultiItemEntity {

    private int id;

    /**
     * Type codes that callers pass as itemType; the constructors do not check that the value is
     * one of these four.
     */
    public static final int IMG_TEXT = 1;
    public static final int TITLE_TEXT = 2;
    public static final int LIST = 3;
    public static final int ITEM_DETAIL = 4;


    private String content;
    private DownloadBean downloadBean;
    private int spanSize;
    /**
     * Has no setter, so the type fixed at construction cannot change later.
     */
    private int itemType;
    private List<DownloadBean> images;

    public MultipleItem(int itemType, int spanSize, String content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }
    /**
     * Leaves content, downloadBean and images null and id at 0 until their setters run.
     */
    public MultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }
    public String getContent() {
        return content;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public int getId() {
        return id;
    }

    public List<DownloadBean> getImages() {
        return images;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<DownloadBean> images) {
        this.images = images;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
