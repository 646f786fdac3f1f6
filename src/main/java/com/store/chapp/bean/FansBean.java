/*
 * Holds a paged response: a top-level code and msg with a DataBeanX that carries paging counters,
 * a number_fans string and a list of DataBean entries, each with only create_time and
 * user_nickname. Every class is a plain mutable holder with no constructor logic, so ints start at
 * 0 and references at null until a setter runs.
 */
package com.store.chapp.bean;

import java.util.List;

public class FansBean {

    private int code;
    private DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Paging block in which current_page, last_page, per_page and total are ints while number_fans
     * is kept as a String, so any count arithmetic on it needs parsing first.
     */
    public static class DataBeanX {

        private int current_page;
        private int last_page;
        private String number_fans;
        private int per_page;
        private int total;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getNumber_fans() {
            return number_fans;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this bean's
         * contents; it is null if setData was never called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setNumber_fans(String number_fans) {
            this.number_fans = number_fans;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Entry with two strings; create_time stays as text and is never parsed into a date here.
         */
        public static class DataBean {

            private String create_time;
            private String user_nickname;

            public String getCreate_time() {
                return create_time;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
