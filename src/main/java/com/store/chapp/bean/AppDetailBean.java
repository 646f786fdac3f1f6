/*
 * Models an app-detail response: a code, a message and a DataBean that describes one app, with a
 * list of review entries (EvaluateBean) and two lists of other apps (LikeBean and SimilarBean).
 * Every class is a plain holder: getters return the stored field and setters store the argument as
 * given, with no copying, checks or defaults beyond Java's. LikeBean and SimilarBean share one
 * field set. It differs from DataBean's because banner and tag_id are single Strings there, not
 * lists, and average, down, evaluate_count and the nested lists exist only on DataBean.
 */
package com.store.chapp.bean;

import java.util.List;

/**
 * This is the top-level envelope; data is the only part that carries app details, and it stays
 * null until setData runs.
 */
public class AppDetailBean {

    /**
     * This is a primitive, so it reads 0 before setCode is called.
     */
    private int code;
    private DataBean data;
    /**
     * Free text stored as given; nothing here ties it to code.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Returns the same DataBean object on every call, so changes made through it change this bean.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the whole detail object; null is accepted and leaves getData returning null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Holds one app's details: scalar fields, a banner list, a tag list, review entries and two
     * lists of other apps. Lists are held by reference and are null if never set.
     */
    public static class DataBean {

        /**
         * These link and text fields are Strings stored unparsed, and any field that was never set
         * reads as null.
         */
        private String anzhuo_link;
        private String apk_url;
        private String app_charage;
        private String app_return;
        private String app_store_link;
        /**
         * This is one of five int fields here (average, down, id, is_vip, score). Unlike the
         * Strings, they read 0 when unset, so a missing value cannot be told apart from zero.
         */
        private int average;
        private String cost;
        private String display_name;
        /**
         * This is an int, whereas evaluate_count below is a String, so the two need different
         * handling when shown or compared.
         */
        private int down;
        private String down_type;
        private String edition;
        private String end_time;
        /**
         * This is an int, while parent_id and EvaluateBean's apply_id and user_id are Strings, so
         * comparing any of them with id needs a conversion.
         */
        private int id;
        /**
         * Stored as a plain int with no range check, so callers decide what each value means.
         */
        private int is_vip;
        private String link;
        private String logo;
        private String package_name;
        private String parent_id;
        private String qiye_link;
        private String return_cost;
        /**
         * EvaluateBean, LikeBean and SimilarBean also carry their own int score, and each one is
         * independent of this one.
         */
        private int score;
        private String size;
        private String sketch;
        private String start_time;
        private String summary;
        private String yundabao_link;
        /**
         * This is a list of Strings here but a single String in LikeBean and SimilarBean, so
         * values cannot be copied field for field between them.
         */
        private List<String> banner;
        /**
         * These are the review entries; evaluate_count is stored separately, and nothing here
         * keeps it equal to the size of this list.
         */
        private List<EvaluateBean> evaluate;
        private String evaluate_count;
        /**
         * LikeBean and SimilarBean entries have the same shape but are separate types, so code
         * written for one list needs a copy to work with the other.
         */
        private List<LikeBean> like;
        private List<SimilarBean> similar;
        /**
         * This is a list here, but a single String in LikeBean and SimilarBean.
         */
        private List<String> tag_id;

        /**
         * Each getter below returns its field directly. For list fields that is the stored list
         * itself, so a caller that modifies it changes this bean.
         */
        public String getAnzhuo_link() {
            return anzhuo_link;
        }

        public String getApk_url() {
            return apk_url;
        }

        public String getApp_charage() {
            return app_charage;
        }

        public String getApp_return() {
            return app_return;
        }

        public String getApp_store_link() {
            return app_store_link;
        }

        /**
         * This is an int, so a missing value reads 0 and a caller that shows it cannot tell that
         * apart from a real zero.
         */
        public int getAverage() {
            return average;
        }

        /**
         * Returns null if setBanner was never called, so check before iterating.
         */
        public List<String> getBanner() {
            return banner;
        }

        public String getCost() {
            return cost;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public int getDown() {
            return down;
        }

        public String getDown_type() {
            return down_type;
        }

        public String getEdition() {
            return edition;
        }

        public String getEnd_time() {
            return end_time;
        }

        /**
         * Returns the stored list. It is null if setEvaluate was never called and empty if an
         * empty list was set, and only null throws when iterated.
         */
        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        /**
         * This is a String, so turning it into a number needs parsing, which fails on null or
         * non-numeric text.
         */
        public String getEvaluate_count() {
            return evaluate_count;
        }

        public int getId() {
            return id;
        }

        public int getIs_vip() {
            return is_vip;
        }

        /**
         * Returns the stored LikeBean list by reference, or null if it was never set.
         */
        public List<LikeBean> getLike() {
            return like;
        }

        public String getLink() {
            return link;
        }

        public String getLogo() {
            return logo;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getQiye_link() {
            return qiye_link;
        }

        public String getReturn_cost() {
            return return_cost;
        }

        public int getScore() {
            return score;
        }

        /**
         * Returns the stored SimilarBean list by reference, or null if it was never set.
         */
        public List<SimilarBean> getSimilar() {
            return similar;
        }

        public String getSize() {
            return size;
        }

        public String getSketch() {
            return sketch;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getSummary() {
            return summary;
        }

        /**
         * Returns the list of tag Strings as stored, or null if it was never set.
         */
        public List<String> getTag_id() {
            return tag_id;
        }

        public String getYundabao_link() {
            return yundabao_link;
        }

        /**
         * Each setter below stores its argument as given, null included, and does not copy lists,
         * so a list the caller later changes changes this bean too.
         */
        public void setAnzhuo_link(String anzhuo_link) {
            this.anzhuo_link = anzhuo_link;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        public void setApp_charage(String app_charage) {
            this.app_charage = app_charage;
        }

        public void setApp_return(String app_return) {
            this.app_return = app_return;
        }

        public void setApp_store_link(String app_store_link) {
            this.app_store_link = app_store_link;
        }

        /**
         * Accepts any int, including negative values; no range is enforced.
         */
        public void setAverage(int average) {
            this.average = average;
        }

        /**
         * Keeps the caller's list object, so pass a fresh list if the caller will go on modifying
         * its own.
         */
        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public void setDown_type(String down_type) {
            this.down_type = down_type;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * Does not update evaluate_count, so set both if they must agree.
         */
        public void setEvaluate(List<EvaluateBean> evaluate) {
            this.evaluate = evaluate;
        }

        public void setEvaluate_count(String evaluate_count) {
            this.evaluate_count = evaluate_count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * Stores the list reference; the elements are LikeBean, not SimilarBean, even though both
         * types have the same fields.
         */
        public void setLike(List<LikeBean> like) {
            this.like = like;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setQiye_link(String qiye_link) {
            this.qiye_link = qiye_link;
        }

        public void setReturn_cost(String return_cost) {
            this.return_cost = return_cost;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Stores the list reference as given, null included.
         */
        public void setSimilar(List<SimilarBean> similar) {
            this.similar = similar;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSketch(String sketch) {
            this.sketch = sketch;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * Takes a list, unlike setTag_id in LikeBean and SimilarBean, which takes one String.
         */
        public void setTag_id(List<String> tag_id) {
            this.tag_id = tag_id;
        }

        public void setYundabao_link(String yundabao_link) {
            this.yundabao_link = yundabao_link;
        }

        /**
         * One review entry: who wrote it, its text, an int score and an addtime String, each
         * stored as given.
         */
        public static class EvaluateBean {

            /**
             * This is kept as a String, so any ordering or date arithmetic needs the caller to
             * parse it first.
             */
            private String addtime;
            /**
             * This is stored as a String, so compare it with an int id only after converting one
             * side.
             */
            private String apply_id;
            private String content;
            private int id;
            /**
             * This is an int with no range check, and a value that was never set reads 0.
             */
            private int score;
            private String user_id;
            private String user_name;

            /**
             * Getters here return fields directly and the setters below store arguments unchanged,
             * so an entry is only as complete as what was set into it.
             */
            public String getAddtime() {
                return addtime;
            }

            public String getApply_id() {
                return apply_id;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public int getScore() {
                return score;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Accepts any int; nothing clamps it to a scale.
             */
            public void setScore(int score) {
                this.score = score;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }

        /**
         * One app in the like list. It has the same fields as SimilarBean, with banner and tag_id
         * as single Strings, and it lacks DataBean's average, down, evaluate, evaluate_count, like
         * and similar fields.
         */
        public static class LikeBean {

            private String anzhuo_link;
            private String apk_url;
            private String app_charage;
            private String app_return;
            private String app_store_link;
            /**
             * This is a single String here, unlike DataBean's list of banners, and nothing splits
             * it.
             */
            private String banner;
            private String cost;
            private String display_name;
            private String down_type;
            private String edition;
            private String end_time;
            /**
             * This int id can be compared with DataBean.id directly, while parent_id stays a
             * String.
             */
            private int id;
            private int is_vip;
            private String link;
            private String logo;
            private String package_name;
            private String parent_id;
            private String qiye_link;
            private String return_cost;
            private int score;
            private String size;
            private String sketch;
            private String start_time;
            private String summary;
            /**
             * This is one String, where DataBean keeps a list.
             */
            private String tag_id;
            private String yundabao_link;

            public String getAnzhuo_link() {
                return anzhuo_link;
            }

            public String getApk_url() {
                return apk_url;
            }

            public String getApp_charage() {
                return app_charage;
            }

            public String getApp_return() {
                return app_return;
            }

            public String getApp_store_link() {
                return app_store_link;
            }

            /**
             * Returns the single banner String, or null if it was never set.
             */
            public String getBanner() {
                return banner;
            }

            public String getCost() {
                return cost;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDown_type() {
                return down_type;
            }

            public String getEdition() {
                return edition;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the int flag as stored, or 0 if it was never set.
             */
            public int getIs_vip() {
                return is_vip;
            }

            public String getLink() {
                return link;
            }

            public String getLogo() {
                return logo;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getQiye_link() {
                return qiye_link;
            }

            public String getReturn_cost() {
                return return_cost;
            }

            public int getScore() {
                return score;
            }

            public String getSize() {
                return size;
            }

            public String getSketch() {
                return sketch;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getSummary() {
                return summary;
            }

            /**
             * Returns the tag String as stored, without splitting it into parts.
             */
            public String getTag_id() {
                return tag_id;
            }

            public String getYundabao_link() {
                return yundabao_link;
            }

            public void setAnzhuo_link(String anzhuo_link) {
                this.anzhuo_link = anzhuo_link;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public void setApp_charage(String app_charage) {
                this.app_charage = app_charage;
            }

            public void setApp_return(String app_return) {
                this.app_return = app_return;
            }

            public void setApp_store_link(String app_store_link) {
                this.app_store_link = app_store_link;
            }

            /**
             * Stores one String, so a caller holding DataBean's banner list must pick or join an
             * element first.
             */
            public void setBanner(String banner) {
                this.banner = banner;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDown_type(String down_type) {
                this.down_type = down_type;
            }

            public void setEdition(String edition) {
                this.edition = edition;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public void setQiye_link(String qiye_link) {
                this.qiye_link = qiye_link;
            }

            public void setReturn_cost(String return_cost) {
                this.return_cost = return_cost;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSketch(String sketch) {
                this.sketch = sketch;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            /**
             * Takes one String, whereas DataBean.setTag_id takes a list.
             */
            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public void setYundabao_link(String yundabao_link) {
                this.yundabao_link = yundabao_link;
            }
        }

        /**
         * One entry of DataBean's similar list. It has the same fields as LikeBean but is a
         * distinct type, so a list of one cannot be assigned to a list of the other.
         */
        public static class SimilarBean {

            private String anzhuo_link;
            private String apk_url;
            private String app_charage;
            private String app_return;
            private String app_store_link;
            /**
             * This is a single String, as in LikeBean.
             */
            private String banner;
            private String cost;
            private String display_name;
            private String down_type;
            private String edition;
            private String end_time;
            private int id;
            private int is_vip;
            private String link;
            private String logo;
            private String package_name;
            private String parent_id;
            private String qiye_link;
            private String return_cost;
            /**
             * This is an int that reads 0 when unset, independent of DataBean.score.
             */
            private int score;
            private String size;
            private String sketch;
            private String start_time;
            private String summary;
            private String tag_id;
            private String yundabao_link;

            public String getAnzhuo_link() {
                return anzhuo_link;
            }

            public String getApk_url() {
                return apk_url;
            }

            public String getApp_charage() {
                return app_charage;
            }

            public String getApp_return() {
                return app_return;
            }

            public String getApp_store_link() {
                return app_store_link;
            }

            /**
             * Returns the stored banner String, or null.
             */
            public String getBanner() {
                return banner;
            }

            public String getCost() {
                return cost;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDown_type() {
                return down_type;
            }

            public String getEdition() {
                return edition;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getId() {
                return id;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getLink() {
                return link;
            }

            public String getLogo() {
                return logo;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getQiye_link() {
                return qiye_link;
            }

            public String getReturn_cost() {
                return return_cost;
            }

            public int getScore() {
                return score;
            }

            public String getSize() {
                return size;
            }

            public String getSketch() {
                return sketch;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getSummary() {
                return summary;
            }

            /**
             * Returns the tag String unchanged, or null if it was never set.
             */
            public String getTag_id() {
                return tag_id;
            }

            public String getYundabao_link() {
                return yundabao_link;
            }

            public void setAnzhuo_link(String anzhuo_link) {
                this.anzhuo_link = anzhuo_link;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public void setApp_charage(String app_charage) {
                this.app_charage = app_charage;
            }

            public void setApp_return(String app_return) {
                this.app_return = app_return;
            }

            public void setApp_store_link(String app_store_link) {
                this.app_store_link = app_store_link;
            }

            /**
             * Stores the String as given, null included.
             */
            public void setBanner(String banner) {
                this.banner = banner;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDown_type(String down_type) {
                this.down_type = down_type;
            }

            public void setEdition(String edition) {
                this.edition = edition;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public void setQiye_link(String qiye_link) {
                this.qiye_link = qiye_link;
            }

            public void setReturn_cost(String return_cost) {
                this.return_cost = return_cost;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSketch(String sketch) {
                this.sketch = sketch;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            /**
             * Stores one tag String; nothing checks that it matches an entry in DataBean's tag
             * list.
             */
            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            /**
             * Like the other setters here, this copies and checks nothing.
             */
            public void setYundabao_link(String yundabao_link) {
                this.yundabao_link = yundabao_link;
            }
        }
    }
}
