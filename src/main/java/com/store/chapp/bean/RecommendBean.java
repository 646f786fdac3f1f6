/*
 * Holds one reply made of an int code, a msg text and a DataBeanX payload with page counters and a
 * list of DataBean entries. Its nested classes carry the same fields as the ones in RankingBean,
 * but as distinct types, so code that handles both needs separate overloads or a copy step.
 * Nothing is validated, so unset ints read 0 and unset references read null.
 */
package com.store.chapp.bean;

import java.util.List;

public class RecommendBean {

    private int code;
    private DataBeanX data;
    /**
     * Reads null until setMsg runs, so any display of it must handle null.
     */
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
     * Page wrapper with current_page as text and the other three counters as ints.
     */
    public static class DataBeanX {

        private String current_page;
        private int last_page;
        private int per_page;
        private int total;
        /**
         * Holds the list reference given to setData without copying it, and getData hands that
         * same reference back.
         */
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
         * One entry in which apk_url, logo, size and sketch are plain text with no format check;
         * size stays text, so sizes cannot be compared numerically without parsing.
         */
        public static class DataBean {

            private String apk_url;
            private String display_name;
            private int id;
            private int is_vip;
            private String logo;
            private String package_name;
            /**
             * An int defaulting to 0, so an entry whose score was never set counts as 0 in any
             * numeric sort.
             */
            private int score;
            private String size;
            private String sketch;
            /**
             * List of tag ids as strings, which is null rather than empty when never set, so loops
             * over it need a null guard.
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
