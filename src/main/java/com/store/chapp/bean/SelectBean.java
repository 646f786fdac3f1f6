/*
 * Response holder with an int code and a list of groups, with no msg field unlike the other
 * wrappers here; each group has a type string and a list of ValueBean entries, each an int id and
 * a name.
 */
package com.store.chapp.bean;

import java.util.List;

public class SelectBean {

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

    public static class DataBean {

        private String type;
        private List<ValueBean> value;

        public String getType() {
            return type;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * Reached as getData().get(i).getValue().get(j); the id reads 0 until set, so 0 cannot
         * tell an unset entry from one set to 0.
         */
        public static class ValueBean {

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
