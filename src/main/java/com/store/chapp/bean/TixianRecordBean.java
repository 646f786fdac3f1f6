/*
 * Holds one paged response of withdrawal records: a status code and message at the top, then page
 * counters and a list of entries, each with a time, an amount and a status. No constructor sets
 * anything, so every field stays at 0 or null until its setter runs.
 */
package com.store.chapp.bean;

import java.util.List;

public class TixianRecordBean {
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

    public static class DataBeanX {

        /**
         * current_page is text while last_page, per_page and total are ints, so comparing the
         * current page with the last one needs a parse first.
         */
        private String current_page;
        private int last_page;
        private int per_page;
        private int total;
        /**
         * Stays null until setData is called, so iterating it before then throws.
         */
        private List<DataBean> data;

        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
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

        public static class DataBean {

            private String addtime;
            /**
             * The amount is kept as a string, so sums or comparisons on it need a numeric parse.
             */
            private String money;
            private int status;

            public String getAddtime() {
                return addtime;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
