/*
 * Holds one reply made of an int code, a msg text and a DataBeanX payload that pairs a list of
 * DataBean entries with a list of search_record strings. Unlike the paged beans, DataBeanX here
 * has no page counters, so this type offers only one list with no way to tell which page it is or
 * how many remain. Fields are unchecked and read null or 0 until set.
 */
package com.store.chapp.bean;

import java.util.List;

public class SearchBean {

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
     * Holds two independent lists: data and search_record are set separately, so either may be
     * null while the other holds items.
     */
    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * Plain strings with no ids or counts, null until setSearch_record runs.
         */
        private List<String> search_record;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Returns the stored list itself, so clearing it through this getter empties the bean's
         * record list too.
         */
        public List<String> getSearch_record() {
            return search_record;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setSearch_record(List<String> search_record) {
            this.search_record = search_record;
        }

        /**
         * One result entry with the same fields as the entries in RankingBean, held in a separate
         * class of its own.
         */
        public static class DataBean {

            private String apk_url;
            private String display_name;
            /**
             * An int, so an unset id reads 0.
             */
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;
            /**
             * An int that reads 0 when unset.
             */
            private int score;
            private String size;
            private String sketch;
            /**
             * Tag ids as strings, null rather than empty when never set.
             */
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
