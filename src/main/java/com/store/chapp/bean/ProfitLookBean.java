/*
 * Response holder with an int code, a msg string and a DataBean data carrying three strings,
 * month_zong, monthone and monthtwo, all set and read through plain accessors.
 */
package com.store.chapp.bean;

public class ProfitLookBean {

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
     * The three values are kept as strings, not numbers, so any arithmetic on them needs parsing
     * first; each reads null until set.
     */
    public static class DataBean {

        private String month_zong;
        private String monthone;
        private String monthtwo;

        public String getMonth_zong() {
            return month_zong;
        }

        public String getMonthone() {
            return monthone;
        }

        public String getMonthtwo() {
            return monthtwo;
        }

        public void setMonth_zong(String month_zong) {
            this.month_zong = month_zong;
        }

        public void setMonthone(String monthone) {
            this.monthone = monthone;
        }

        public void setMonthtwo(String monthtwo) {
            this.monthtwo = monthtwo;
        }
    }
}
