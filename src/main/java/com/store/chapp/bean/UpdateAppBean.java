/*
 * Holds one paged response that lists apps, each with a name, package name, download link, logo,
 * size, two edition strings, a short text, a score and an id. The outer object carries the status
 * code and message, DataBeanX carries the page counters and the list, and DataBean is one app.
 * Every field starts at 0 or null and changes only through its setter; nothing is checked or
 * derived.
 */
package com.store.chapp.bean;

import java.util.List;

public class UpdateAppBean {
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
         * Unlike the withdrawal and video beans, this bean types current_page as an int, so the
         * same page field cannot be read the same way across them.
         */
        private int current_page;
        private int last_page;
        private int per_page;
        private int total;
        /**
         * Holds null until setData is called, so an unset list and an empty page are different
         * states that a caller has to tell apart.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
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

        public void setCurrent_page(int current_page) {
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

        public static class DataBean {

            private String display_name;
            private String package_name;
            private String apk_url;
            /**
             * old_edition and edition are both plain strings with no parsing, so working out which
             * one is newer is left entirely to the code that reads them.
             */
            private String old_edition;
            private String logo;
            /**
             * size is text rather than a number, so any unit or formatting comes through exactly
             * as set.
             */
            private String size;
            private String edition;
            private String sketch;
            /**
             * score and id are ints and default to 0, so an unset id cannot be told apart from a
             * real id of 0.
             */
            private int score;
            private int id;

            public String getDisplay_name() {
                return display_name;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getApk_url() {
                return apk_url;
            }

            public String getOld_edition() {
                return old_edition;
            }

            public String getLogo() {
                return logo;
            }

            public String getSize() {
                return size;
            }

            public String getEdition() {
                return edition;
            }

            public String getSketch() {
                return sketch;
            }

            public int getScore() {
                return score;
            }

            public int getId() {
                return id;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public void setOld_edition(String old_edition) {
                this.old_edition = old_edition;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setEdition(String edition) {
                this.edition = edition;
            }

            public void setSketch(String sketch) {
                this.sketch = sketch;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
