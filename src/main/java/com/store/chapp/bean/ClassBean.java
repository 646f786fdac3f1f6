/*
 * Holds a parsed classification response: a code and a list of groups, each with a name and a list
 * of second-level items that pair an int id with a name. Any list that is never set stays null.
 */
package com.store.chapp.bean;

import java.util.List;

public class ClassBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A group, whose list two holds its child items and may be null.
     */
    public static class DataBean {

        private String name;
        private List<TwoBean> two;

        public String getName() {
            return name;
        }

        public List<TwoBean> getTwo() {
            return two;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTwo(List<TwoBean> two) {
            this.two = two;
        }

        /**
         * A child item. Its id defaults to 0 when never set, so a 0 cannot be told apart from a
         * missing id.
         */
        public static class TwoBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
