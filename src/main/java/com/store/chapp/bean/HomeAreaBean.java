/*
 * Holds a response whose data is a list of DataBean sections; each section pairs a list of banner
 * strings with a list of ApplicationsBean records plus its own id and name. The outer code and msg
 * sit beside the list, so callers reach an app through getData().get(i).getApplications().get(j).
 * No class here validates or defaults anything: ints start at 0, lists and strings at null, and
 * getters hand back the stored references unchanged.
 */
package com.store.chapp.bean;

import java.util.List;

/**
 * banner和application的bean类
 */

public class HomeAreaBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs; a missing list and an empty list are distinct states for callers
     * that iterate the sections.
     */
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

    /**
     * One section whose banner is a plain list of strings with no paired link, which is what
     * separates this class from the BannerBean form in HomeAreaBeanWithUrl.
     */
    public static class DataBean {

        private List<String> banner;
        private int id;
        private String name;
        private List<ApplicationsBean> applications;

        /**
         * Returns the live list, so adding or removing apps through it alters the section held by
         * the bean.
         */
        public List<ApplicationsBean> getApplications() {
            return applications;
        }

        public List<String> getBanner() {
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

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Per-app record in which only id and is_vip are ints; score, size, tag_id and addtime are
         * Strings, so sorting or comparing them as numbers requires parsing and a plan for null or
         * non-numeric text.
         */
        public static class ApplicationsBean {

            private String addtime;
            private String apk_url;
            private String app_charage;
            private String display_name;
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;
            private String score;
            private String size;
            private String sketch;
            private String tag_id;

            public String getAddtime() {
                return addtime;
            }

            public String getApk_url() {
                return apk_url;
            }

            public String getApp_charage() {
                return app_charage;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public int getId() {
                return id;
            }

            /**
             * Returned exactly as stored; this class gives particular is_vip values no meaning.
             */
            public int getIs_vip() {
                return is_vip;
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

            /**
             * tag_id is a single String in this type, unlike the List<String> form used by the
             * data entries of HomeMoreBean and HomeRecommendBean.
             */
            public String getTag_id() {
                return tag_id;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public void setApp_charage(String app_charage) {
                this.app_charage = app_charage;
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
