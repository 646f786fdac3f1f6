/*
 * Holds a paged response whose DataBeanX combines paging counters, a background_map string, a
 * background_app_solt list of BackgroundAppSoltBean records and a data list of DataBean records.
 * The two record types carry the same ten fields and differ only in tag_id, a single String in
 * BackgroundAppSoltBean and a List<String> in DataBean, so one display routine cannot take both
 * without converting. All classes are mutable with no validation; ints default to 0, references to
 * null, and getters return stored references unchanged.
 */
package com.store.chapp.bean;

import java.util.List;

public class HomeRecommendBean{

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
     * current_page is a String while last_page, per_page and total are ints, the same split as
     * HomeMoreBean's InfoBean; with current_page "3" and last_page 3, parsing shows no later page
     * exists.
     */
    public static class DataBeanX {

        private String background_map;
        private String current_page;
        private int last_page;
        private int per_page;
        private int total;
        /**
         * Held beside data in the same object; the paging counters are plain fields with no link
         * to either list's size, so total need not equal the number of entries in data.
         */
        private List<BackgroundAppSoltBean> background_app_solt;
        /**
         * Null until set; getData returns this same list, so changes made through it alter the
         * bean.
         */
        private List<DataBean> data;

        public String getBackground_map() {
            return background_map;
        }

        /**
         * Null or non-numeric text makes Integer.parseInt throw, so callers comparing pages must
         * handle that case.
         */
        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public List<BackgroundAppSoltBean> getBackground_app_solt() {
            return background_app_solt;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setBackground_map(String background_map) {
            this.background_map = background_map;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setBackground_app_solt(List<BackgroundAppSoltBean> background_app_solt) {
            this.background_app_solt = background_app_solt;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Ten-field app record whose score is an int, unlike the String score in HomeAreaBean's
         * app type.
         */
        public static class BackgroundAppSoltBean {

            private String apk_url;
            private String display_name;
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;
            private int score;
            private String size;
            private String sketch;
            /**
             * tag_id is a single String here, whereas DataBean below declares it as List<String>.
             */
            private String tag_id;

            public String getApk_url() {
                return apk_url;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public int getId() {
                return id;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getLogo() {
                return logo;
            }

            public String getPackage_name() {
                return package_name;
            }

            /**
             * Returns 0 when no score was set, which callers cannot tell apart from an actual
             * score of 0.
             */
            public int getScore() {
                return score;
            }

            public String getSize() {
                return size;
            }

            public String getSketch() {
                return sketch;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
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

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }
        }

        /**
         * Same fields as BackgroundAppSoltBean except that tag_id holds a list, so copying one
         * into the other needs the caller to join or split the tag values.
         */
        public static class DataBean {

            private String apk_url;
            private String display_name;
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;
            private int score;
            private String size;
            private String sketch;
            private List<String> tag_id;

            public String getApk_url() {
                return apk_url;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public int getId() {
                return id;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getLogo() {
                return logo;
            }

            public String getPackage_name() {
                return package_name;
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

            /**
             * Returns the stored list, possibly null; the bean never substitutes an empty list.
             */
            public List<String> getTag_id() {
                return tag_id;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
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

            public void setTag_id(List<String> tag_id) {
                this.tag_id = tag_id;
            }
        }
    }
}
