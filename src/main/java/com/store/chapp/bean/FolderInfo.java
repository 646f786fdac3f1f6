/*
 * Holds one folder's data for display: an int folderIcon and four strings, folderName, folderPath,
 * folderTime and folderToTal, each written and read only through its own setter and getter, with
 * no checks.
 */
package com.store.chapp.bean;

public class FolderInfo {

    /**
     * Unlike the other fields this is an int, reading 0 until set; the strings read null until
     * set.
     */
    private int folderIcon;
    private String folderName;
    private String folderPath;
    private String folderTime;
    private String folderToTal;

    public int getFolderIcon() {
        return folderIcon;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getFolderTime() {
        return folderTime;
    }

    public String getFolderToTal() {
        return folderToTal;
    }

    public void setFolderIcon(int folderIcon) {
        this.folderIcon = folderIcon;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setFolderTime(String folderTime) {
        this.folderTime = folderTime;
    }

    public void setFolderToTal(String folderToTal) {
        this.folderToTal = folderToTal;
    }
}
