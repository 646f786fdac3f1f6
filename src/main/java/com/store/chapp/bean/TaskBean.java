/*
 * Holds one reply made of an int code, a msg text and a DataBeanX payload that carries page
 * counters, a banner list and a list of DataBean entries. Banner items hold only an image and a
 * url, while each entry adds cost and return text fields and a summary to the fields the other
 * list beans share. Everything is a mutable holder without checks, so unset ints read 0 and unset
 * references read null, and each list must be null-checked on its own.
 */
package com.store.chapp.bean;

import java.util.List;

public class TaskBean {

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
     * Page wrapper where current_page is text and the other counters are ints; the banner list
     * sits beside the paged data and is set separately from it.
     */
    public static class DataBeanX {

        private String current_page;
        private int last_page;
        private int per_page;
        private int total;
        /**
         * Null until setBanner runs; an empty page of data does not imply an empty banner, or the
         * reverse.
         */
        private List<BannerBean> banner;
        private List<DataBean> data;

        /**
         * Returns the stored banner list itself, so edits through it change this bean.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getCurrent_page() {
            return current_page;
        }

        /**
         * Returns the stored entry list itself, not a copy, and it is null until setData runs.
         */
        public List<DataBean> getData() {
            return data;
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

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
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

        /**
         * A banner pair of image and url, both plain text with no format check.
         */
        public static class BannerBean {

            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One entry with the shared app fields plus app_charage, app_return, cost, return_cost,
         * return_introduce and summary, all kept as text.
         */
        public static class DataBean {

            private String apk_url;
            private String app_charage;
            private String app_return;
            /**
             * Text, so a cost such as "2.50" must be parsed before arithmetic, and null or empty
             * text must be handled first.
             */
            private String cost;
            private String display_name;
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;
            /**
             * Also text, so comparing it with cost needs both parsed, since text order would rank
             * "10" below "9".
             */
            private String return_cost;
            private String return_introduce;
            /**
             * An int, so it reads 0 if never set.
             */
            private int score;
            private String size;
            private String sketch;
            private String summary;
            /**
             * Tag ids as strings, null when never set.
             */
            private List<String> tag_id;

            public String getApk_url() {
                return apk_url;
            }

            public String getApp_charage() {
                return app_charage;
            }

            public String getApp_return() {
                return app_return;
            }

            public String getCost() {
                return cost;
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

            public String getReturn_cost() {
                return return_cost;
            }

            public String getReturn_introduce() {
                return return_introduce;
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

            public String getSummary() {
                return summary;
            }

            public List<String> getTag_id() {
                return tag_id;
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

            public void setCost(String cost) {
                this.cost = cost;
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

            public void setReturn_cost(String return_cost) {
                this.return_cost = return_cost;
            }

            public void setReturn_introduce(String return_introduce) {
                this.return_introduce = return_introduce;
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

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTag_id(List<String> tag_id) {
                this.tag_id = tag_id;
            }
        }
    }
}
