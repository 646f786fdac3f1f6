/*
 * Holds a parsed comment-list response: a code, a message and a data wrapper whose own data list
 * holds one entry per comment, with time, text, score and author name. Java forbids a nested class
 * from sharing the name of its enclosing class, hence DataBeanX wraps DataBean.
 */
package com.store.chapp.bean;

import java.util.List;

public class CommentListBean {

    private int code;
    /**
     * This is null until set. Reading the comments takes getData().getData(), so both levels need
     * null checks.
     */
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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * addtime stays a string, and no date parsing happens here.
             */
            private String addtime;
            private String content;
            /**
             * score is a plain int, so a missing score reads as 0 and no range is enforced.
             */
            private int score;
            private String user_name;

            public String getAddtime() {
                return addtime;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
