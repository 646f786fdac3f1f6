/*
 * Holds a response built around a single DataBeanX record: its id, name and an application string,
 * a first_show list of short FirstShowBean app records, and an InfoBean page of fuller DataBean
 * app records with current_page, last_page, per_page and total. Data is read top down,
 * getData().getInfo().getData() for the paged list and getData().getFirst_show() for the short
 * one, and either branch can be null independently. All classes are plain mutable holders with no
 * validation: ints default to 0, Strings and lists to null, and each getter returns the stored
 * reference.
 */
package com.store.chapp.bean;

import java.util.List;

public class HomeMoreBean {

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
     * Unlike the list-valued data in HomeAreaBean, data here is a single object, and application
     * is declared as a plain String rather than as a list of app records.
     */
    public static class DataBeanX {

        private String application;
        private int id;
        /**
         * Paging wrapper that stays null if never set, so reaching the app list needs a null check
         * at both getInfo and getData.
         */
        private InfoBean info;
        private String name;
        /**
         * Separate from the paged list and not paged itself; its records carry only six fields, so
         * score, size, sketch and tag_id are not available for them.
         */
        private List<FirstShowBean> first_show;

        public String getApplication() {
            return application;
        }

        public int getId() {
            return id;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public List<FirstShowBean> getFirst_show() {
            return first_show;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFirst_show(List<FirstShowBean> first_show) {
            this.first_show = first_show;
        }

        /**
         * current_page is a String while last_page, per_page and total are ints, so comparing the
         * current page with last_page requires parsing first; for example "2" parses to 2, which
         * is below a last_page of 5.
         */
        public static class InfoBean {

            private String current_page;
            private int last_page;
            private int per_page;
            private int total;
            private List<DataBean> data;

            /**
             * Returns the text as stored; null or non-numeric text makes Integer.parseInt throw,
             * so callers that parse it must guard against that.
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

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Full app record for the paged list; score is an int here and tag_id is a
             * List<String>, whereas HomeAreaBean's app type keeps both as Strings, so code shared
             * between the two must convert.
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
                 * Returns the live list, possibly null or empty, so an app whose tags were never
                 * set reads differently from one with an empty tag list.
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

        /**
         * Short app record with identity, display and download fields only; it shares no
         * superclass with DataBean, so the two cannot be handled through one type.
         */
        public static class FirstShowBean {

            private String apk_url;
            private String display_name;
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;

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
        }
    }
}
