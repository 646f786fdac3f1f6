/*
 * Response holder with an int code, a msg string and a DataBean data holding two strings,
 * order_number and url; each level is set and read through plain accessors, and data reads null
 * until set.
 */
package com.store.chapp.bean;

public class OrderBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Both fields are strings, so order_number is kept exactly as given, not parsed.
     */
    public static class DataBean {

        private String order_number;
        private String url;

        public String getOrder_number() {
            return order_number;
        }

        public String getUrl() {
            return url;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
