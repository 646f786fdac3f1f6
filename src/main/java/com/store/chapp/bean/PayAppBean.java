/*
 * Holds a response whose DataBean carries an id, order_number and money, three link strings named
 * anzhuo_link, apk_url and url, and a nested PayBean with three int fields named alipay, unionpay
 * and wxpay. Readers reach these through getData() and the PayBean values through
 * getData().getPay(), and either can be null when not set. Every class is a mutable holder with no
 * validation.
 */
package com.store.chapp.bean;

public class PayAppBean {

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

    public static class DataBean {

        private String anzhuo_link;
        private String apk_url;
        private int id;
        /**
         * money is a String, so any amount arithmetic requires parsing it first, for example into
         * a BigDecimal so a value such as "9.90" avoids binary rounding.
         */
        private String money;
        private String order_number;
        /**
         * Null when no pay block was set, so getPay().getAlipay() needs a check first.
         */
        private PayBean pay;
        private String url;

        public String getAnzhuo_link() {
            return anzhuo_link;
        }

        public String getApk_url() {
            return apk_url;
        }

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_number() {
            return order_number;
        }

        public PayBean getPay() {
            return pay;
        }

        public String getUrl() {
            return url;
        }

        public void setAnzhuo_link(String anzhuo_link) {
            this.anzhuo_link = anzhuo_link;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setPay(PayBean pay) {
            this.pay = pay;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Three ints passed through unchanged; an unset field reads as 0, the same as an explicit
         * 0.
         */
        public static class PayBean {

            private int alipay;
            private int unionpay;
            private int wxpay;

            public int getAlipay() {
                return alipay;
            }

            public int getUnionpay() {
                return unionpay;
            }

            public int getWxpay() {
                return wxpay;
            }

            public void setAlipay(int alipay) {
                this.alipay = alipay;
            }

            public void setUnionpay(int unionpay) {
                this.unionpay = unionpay;
            }

            public void setWxpay(int wxpay) {
                this.wxpay = wxpay;
            }
        }
    }
}
