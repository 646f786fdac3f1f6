/*
 * Mutable holder of one download entry's data: plain getters and setters over ids, strings, the
 * ints star and is_vip, and a list of strings, none of which checks its input. toContentValues
 * copies five of the fields into a ContentValues row, so only those survive a write made with it;
 * the others stay on the object alone. Unset ints read 0, and unset strings and the list read
 * null.
 */
package com.store.chapp.bean;

import android.content.ContentValues;

import java.util.List;

public class DownloadBean {

    private int id;
    private int taskId;
    private String name;
    private String url;
    private String path;
    private String packageName;
    private String icon;
    private int is_vip;
    /**
     * setList stores the caller's list itself and getList hands the same object back, so a change
     * made through either reference shows in the other.
     */
    private List<String> list;
    private int star;
    private String size;
    private String desc;
    private String editon;
    private String detailDesc;
    private String price;
    private String app_return;
    private String return_cost;
    private String taskDesc;

    public int getId() {
        return id;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public List<String> getList() {
        return list;
    }

    public int getStar() {
        return star;
    }

    public String getSize() {
        return size;
    }

    public String getDesc() {
        return desc;
    }

    public String getEditon() {
        return editon;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getApp_return() {
        return app_return;
    }

    public String getReturn_cost() {
        return return_cost;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEditon(String editon) {
        this.editon = editon;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setApp_return(String app_return) {
        this.app_return = app_return;
    }

    public void setReturn_cost(String return_cost) {
        this.return_cost = return_cost;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Builds a fresh ContentValues on each call with the keys "id", "taskid", "name", "url" and
     * "path"; packageName, icon, size, price, taskDesc and the other fields are not included.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        // The key is lower-case "taskid" while the field is taskId, so code reading the row must
        // use this spelling.
        values.put("taskid", taskId);
        // A null name, url or path is put as a null value, not skipped, so the key is present in
        // the row either way.
        values.put("name", name);
        values.put("url", url);
        values.put("path", path);
        return values;
    }
}
