/*
 * Holds one record of seven string fields, including domain and number, with no constructor and no
 * checks, and each field reads null until its setter runs.
 */
package com.store.chapp.bean;

public class SpeedListItem {

    private String id;
    private String domain;
    /**
     * Text, not a number or date type, so comparing or sorting by it needs parsing first.
     */
    private String clost_time;
    private String is_show;
    private String ctime;
    private String utime;
    /**
     * Kept as a String, so a numeric sort needs parsing, because text order puts "10" before "9".
     */
    private String number;

    public String getClost_time() {
        return clost_time;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getNumber() {
        return number;
    }

    public String getUtime() {
        return utime;
    }

    public void setClost_time(String clost_time) {
        this.clost_time = clost_time;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
