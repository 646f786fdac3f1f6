/*
 * Mirrors the section layout of HomeAreaBean, a code, msg and list of DataBean sections each with
 * id, name, applications and banner, but each banner entry is a BannerBean holding an image string
 * and a url string rather than a bare string. Because the two hierarchies share field names but
 * not types, a DataBean or ApplicationsBean from one cannot be passed where the other is expected,
 * and values must be copied field by field. Everything is a mutable holder whose getters return
 * the stored references, with ints defaulting to 0 and references to null.
 */
package com.store.chapp.bean;

import java.util.List;

public class HomeAreaBeanWithUrl {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private List<ApplicationsBean> applications;
        /**
         * Banner items as image and url pairs; the list and each pair may be null if never set, so
         * readers need a check before calling getUrl.
         */
        private List<BannerBean> banner;

        public List<ApplicationsBean> getApplications() {
            return applications;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setApplications(List<ApplicationsBean> applications) {
            this.applications = applications;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Two independent strings; nothing ties image and url together or checks that either is
         * present.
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
         * Carries the same twelve fields as HomeAreaBean's ApplicationsBean, with app_charage
         * declared last and its accessors placed between getIs_vip and getLogo; member order has
         * no effect on behaviour.
         */
        public static class ApplicationsBean {

            private String addtime;
            private String apk_url;
            private String display_name;
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;
            /**
             * score, size and tag_id are Strings, so numeric use needs parsing with handling for
             * null or malformed text.
             */
            private String score;
            private String size;
            private String sketch;
            private String tag_id;
            private String app_charage;

            public String getAddtime() {
                return addtime;
            }

            public String getApk_url() {
                return apk_url;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public int getId() {
                return id;
            }

            /**
             * is_vip is a raw int passed through unchanged; this class gives its values no
             * meaning.
             */
            public int getIs_vip() {
                return is_vip;
            }

            public String getApp_charage() {
                return app_charage;
            }

            public void setApp_charage(String app_charage) {
                this.app_charage = app_charage;
            }

            public String getLogo() {
                return logo;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getScore() {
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

            public void setAddtime(String addtime) {
                this.addtime = addtime;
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

            public void setScore(String score) {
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
    }
}
