/*
 * Holds one reply made of an int code, a msg text and a single DataBean, not a list and with no
 * page counters. The DataBean keeps seven text fields, among them balance, quota and
 * service_charge, and reads null for any field never set.
 */
package com.store.chapp.bean;

public class TixianBean {

    private int code;
    /**
     * One object rather than a list; it is null until setData runs, so getData().getBalance()
     * throws a NullPointerException on an unset reply.
     */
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

    public static class DataBean {

        private String alipay_account;
        /**
         * Text, so amounts such as balance, quota and service_charge must be parsed before they
         * are compared or combined, for example "100.00" against "50".
         */
        private String balance;
        private String quota;
        /**
         * Plain text with no format or length check here.
         */
        private String real_name;
        private String service_charge;
        private String tixian;
        private String wechat_account;

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getBalance() {
            return balance;
        }

        public String getQuota() {
            return quota;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getTixian() {
            return tixian;
        }

        public String getWechat_account() {
            return wechat_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setTixian(String tixian) {
            this.tixian = tixian;
        }

        public void setWechat_account(String wechat_account) {
            this.wechat_account = wechat_account;
        }
    }
}
