/*
 * Response holder with an int code, a msg string and a DataBean data carrying two strings,
 * invitation_code and token.
 */
package com.store.chapp.bean;

public class UserBean {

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
     * Both strings are kept as given, with no trimming or checks, and read null until set; data
     * itself reads null until setData is called.
     */
    public static class DataBean {

        private String invitation_code;
        private String token;

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getToken() {
            return token;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
