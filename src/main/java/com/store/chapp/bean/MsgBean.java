/*
 * Response holder with an int code, a msg string and data, where the items sit two levels down:
 * data is a DataBeanX whose own data is the list of DataBean items, so the first item's title is
 * getData().getData().get(0).getTitle(). Any level reads null until set.
 */
package com.store.chapp.bean;

import java.util.List;

public class MsgBean {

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
     * Adds the middle level only: its single field is the item list, which setData stores by
     * reference.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One item: addtime, conment, title and url strings and an int status that reads 0 until
         * set.
         */
        public static class DataBean {

            private String addtime;
            private String conment;
            private int status;
            private String title;
            private String url;

            public String getAddtime() {
                return addtime;
            }

            public String getConment() {
                return conment;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setConment(String conment) {
                this.conment = conment;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
