/*
 * Holds a response with code, msg and a DataBean of per-user fields. All fourteen DataBean fields,
 * including id, due_time and the three revenue values, are Strings, so the bean keeps whatever
 * text it is given and leaves parsing, formatting and null handling to callers. Each getter
 * returns the stored value as is, and no field is derived from another.
 */
package com.store.chapp.bean;

//个人界面数据Bean类
public class PersonBean {

    private int code;
    /**
     * Null until setData runs, so getData().getAvatar() needs a check first.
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

        private String avatar;
        /**
         * due_time is kept as text; ordering or expiry checks need it parsed in whatever format it
         * arrives in.
         */
        private String due_time;
        /**
         * id is a String here although other beans in this package use int ids, so comparing it
         * with those needs Integer.parseInt or a conversion of the int to text.
         */
        private String id;
        private String invitation_code;
        private String measurement;
        private String member;
        private String member_image;
        private String membership_level;
        /**
         * one_revenue, two_revenue and total_revenue are separate strings and nothing here
         * computes total_revenue from the other two; any arithmetic, such as adding "1.50" and
         * "2.00" to get 3.50, must parse them first.
         */
        private String one_revenue;
        private String total_revenue;
        private String two_revenue;
        private String user_nickname;
        private String user_status;
        private String agent_level;

        public String getAvatar() {
            return avatar;
        }

        public String getDue_time() {
            return due_time;
        }

        public String getId() {
            return id;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getMeasurement() {
            return measurement;
        }

        public String getMember() {
            return member;
        }

        public String getMember_image() {
            return member_image;
        }

        public String getMembership_level() {
            return membership_level;
        }

        public String getOne_revenue() {
            return one_revenue;
        }

        public String getTotal_revenue() {
            return total_revenue;
        }

        public String getTwo_revenue() {
            return two_revenue;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getAgent_level() {
            return agent_level;
        }

        /**
         * agent_level's setter sits before the others but behaves like them: it stores the
         * reference with no check.
         */
        public void setAgent_level(String agent_level) {
            this.agent_level = agent_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDue_time(String due_time) {
            this.due_time = due_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public void setMeasurement(String measurement) {
            this.measurement = measurement;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public void setMember_image(String member_image) {
            this.member_image = member_image;
        }

        public void setMembership_level(String membership_level) {
            this.membership_level = membership_level;
        }

        public void setOne_revenue(String one_revenue) {
            this.one_revenue = one_revenue;
        }

        public void setTotal_revenue(String total_revenue) {
            this.total_revenue = total_revenue;
        }

        public void setTwo_revenue(String two_revenue) {
            this.two_revenue = two_revenue;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }


    }
}
