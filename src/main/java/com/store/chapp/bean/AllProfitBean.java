/*
 * Holds a profit response as a code, a message and a DataBean of nine String figures, with plain
 * getters and setters and no validation or conversion.
 */
package com.store.chapp.bean;

public class AllProfitBean{

    /**
     * This is a primitive int, so an unset code reads as 0 rather than null.
     */
    private int code;
    /**
     * This stays null until setData is called, so callers must check it before they read any
     * DataBean value.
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
     * Every figure here is a String, so the caller must parse values before summing or comparing
     * them, and a value that was never set reads as null.
     */
    public static class DataBean{

        /**
         * Field names keep their exact spelling, underscores included, and each one pairs with a
         * getter and a setter of the matching name.
         */
        private String day_zong;
        private String dayone;
        private String daytwo;
        private String month_zong;
        private String monthone;
        private String monthtwo;
        private String one;
        /**
         * This is stored as given; nothing here checks that it agrees with the other figures.
         */
        private String total_revenue;
        private String two;

        public String getDay_zong() {
            return day_zong;
        }

        public String getDayone() {
            return dayone;
        }

        public String getDaytwo() {
            return daytwo;
        }

        public String getMonth_zong() {
            return month_zong;
        }

        public String getMonthone() {
            return monthone;
        }

        public String getMonthtwo() {
            return monthtwo;
        }

        public String getOne() {
            return one;
        }

        public String getTotal_revenue() {
            return total_revenue;
        }

        public String getTwo() {
            return two;
        }

        public void setDay_zong(String day_zong) {
            this.day_zong = day_zong;
        }

        public void setDayone(String dayone) {
            this.dayone = dayone;
        }

        public void setDaytwo(String daytwo) {
            this.daytwo = daytwo;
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

        public void setOne(String one) {
            this.one = one;
        }

        public void setTotal_revenue(String total_revenue) {
            this.total_revenue = total_revenue;
        }

        public void setTwo(String two) {
            this.two = two;
        }
    }
}
