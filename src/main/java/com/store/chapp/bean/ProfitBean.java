/*
 * Holds one reply made of an int code, a msg text and a DataBeanX payload, and the payload adds
 * page counters and a list of DataBean rows. Every class here is a mutable holder with no
 * constructor logic and no checks, so each field stays at 0 or null until its setter runs. A
 * caller reaches a row only by going through getData on the outer bean and then on DataBeanX,
 * null-checking each step.
 */
package com.store.chapp.bean;

import java.util.List;

public class ProfitBean {

    /**
     * Left at 0 when never set, so an unset code reads the same as an explicit 0.
     */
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
     * Page wrapper where current_page is a String while last_page, per_page and total are ints, so
     * comparing the current page with last_page needs a parse, for example "3" to 3.
     */
    public static class DataBeanX {

        private String current_page;
        private int last_page;
        private int per_page;
        private int total;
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

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean; it is
         * null if setData was never called.
         */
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

        /**
         * One row whose fields, including id, uid and reward, are all Strings; reward must be
         * parsed before it is summed or sorted numerically, since text order puts "10" before "9".
         */
        public static class DataBean {

            private String addtime;
            private String app_id;
            private String display_name;
            private String gid;
            private String id;
            private String pid;
            private String reward;
            private String uid;
            private String user_name;

            public String getAddtime() {
                return addtime;
            }

            public String getApp_id() {
                return app_id;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getGid() {
                return gid;
            }

            public String getId() {
                return id;
            }

            public String getPid() {
                return pid;
            }

            public String getReward() {
                return reward;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
