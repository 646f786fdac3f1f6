/*
 * Holds one paged response of app entries plus a list of banners. The outer object carries the
 * status code and message, and DataBeanX carries the page counters, the banners and the entries.
 * BannerBean is an image with a link, and DataBean is one app with its name, package, logo, score,
 * size, download link, time and tags. Fields are read and written only through plain getters and
 * setters, so each stays at 0 or null until it is set.
 */
package com.store.chapp.bean;

import java.util.List;

public class VideoBean {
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

    public static class DataBeanX {

        /**
         * current_page is a string here, as in the withdrawal records bean, while UpdateAppBean
         * types it as an int.
         */
        private String current_page;
        private int last_page;
        private int per_page;
        private int total;
        /**
         * banner and data are separate lists, and each stays null until its own setter runs, so
         * one being filled says nothing about the other.
         */
        private List<BannerBean> banner;
        private List<DataBean> data;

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

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<DataBean> getData() {
            return data;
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

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A banner is only an image string and a url string; nothing here checks that either is
         * present or well formed.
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

        public static class DataBean {

            private int id;
            private String display_name;
            private String package_name;
            private String sketch;
            private String logo;
            private int score;
            /**
             * is_vip is an int rather than a boolean, so any test on it has to compare against a
             * number; it defaults to 0.
             */
            private int is_vip;
            /**
             * app_charage is kept as text, so any numeric use needs a parse first.
             */
            private String app_charage;
            private String size;
            private String apk_url;
            /**
             * addtime is a plain string with no date parsing here.
             */
            private String addtime;
            /**
             * tag_id is a list of strings, so tag ids arrive as text even though id on the same
             * entry is an int.
             */
            private List<String> tag_id;

            public int getId() {
                return id;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getSketch() {
                return sketch;
            }

            public String getLogo() {
                return logo;
            }

            public int getScore() {
                return score;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getApp_charage() {
                return app_charage;
            }

            public String getSize() {
                return size;
            }

            public String getApk_url() {
                return apk_url;
            }

            public String getAddtime() {
                return addtime;
            }

            public List<String> getTag_id() {
                return tag_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setSketch(String sketch) {
                this.sketch = sketch;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setApp_charage(String app_charage) {
                this.app_charage = app_charage;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setTag_id(List<String> tag_id) {
                this.tag_id = tag_id;
            }
        }
    }
}
