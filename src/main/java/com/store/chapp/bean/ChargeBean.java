/*
 * Holds a parsed charge response: a numeric code, a message, and a data object with a notice text,
 * a group of payment-method integers and a list of VIP offers. Nested static classes follow the
 * nesting of the data. The getters and setters are plain and make no checks, so any field never
 * set keeps its Java default: 0 for ints and null for strings, objects and lists.
 */
package com.store.chapp.bean;

import java.util.List;

public class ChargeBean {

    private int code;
    /**
     * This is null until set, so callers must check it before reading notice, pay or vip.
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

    /**
     * Nested payload: the notice text, the payment integers in pay and the VIP offers in vip.
     */
    public static class DataBean {

        private String notice;
        private PayBean pay;
        /**
         * The list may be null or empty, and nothing here guards against either case.
         */
        private List<VipBean> vip;

        public String getNotice() {
            return notice;
        }

        public PayBean getPay() {
            return pay;
        }

        public List<VipBean> getVip() {
            return vip;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPay(PayBean pay) {
            this.pay = pay;
        }

        public void setVip(List<VipBean> vip) {
            this.vip = vip;
        }

        /**
         * Holds one int per payment method, and a value the response never set reads as 0.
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

        /**
         * Holds one VIP offer. money and type are kept as strings, so any arithmetic or numeric
         * comparison needs parsing by the caller.
         */
        public static class VipBean {

            private int id;
            private String introduce;
            private String money;
            private String type;

            public int getId() {
                return id;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getMoney() {
                return money;
            }

            public String getType() {
                return type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
