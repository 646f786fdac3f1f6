/*
 * Represents one row of a multi-type RecyclerView list: the adapter reads getItemType to choose a
 * layout. The item carries a text, a DownloadBean, or the fields of one comment plus an average
 * score. Type and span size are fixed when the item is constructed, and everything else is set
 * afterwards.
 */
package com.store.chapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppMultipleItem implements MultiItemEntity {
    /**
     * These type codes, 1 to 6, are passed to the constructor; each must be distinct because the
     * adapter tells row types apart by this value.
     */
    public static final int IMG_TEXT = 1;
    public static final int TITLE_TEXT = 2;
    public static final int ITEM_COMMENT_TITLE = 3;
    public static final int ITEM_COMMENT_CONTENT = 4;
    public static final int ITEM_COMMENT_BUTTON = 5;
    public static final int ITEM_COMMENT_NO = 6;

    private int itemType;
    /**
     * There is no setter, so the span chosen at construction stays for the life of the item.
     */
    private int spanSize;
    private String content;
    private DownloadBean downloadBean;
    private String commentName;
    private String commentContent;
    private int commentId;
    private int commentScore;
    private String commentTime;

    /**
     * This is a primitive, so it reads 0 when setAverage was never called.
     */
    private int average;

    public int getAverage() {
        return average;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    /**
     * Leaves content, downloadBean and all comment fields null or 0 until their setters run.
     */
    public AppMultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public AppMultipleItem(int itemType, int spanSize, String content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
