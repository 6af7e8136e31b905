/*
 * Holds one nearby line: its id, its title and its list of stops, where each stop is a
 * StopListBean of string fields. There is no logic beyond a getter and setter per field. Every
 * field is null until set, and values are kept as the raw strings given, with no parsing or
 * checking.
 */
package com.jalrorex.app.entity;

import java.util.List;

/**
 * 周边线路（Volley 接口 line_nearby 的 result 条目）
 */
public class AroundRoute {
    private String line_id;
    private String line_title;
    /**
     * getStop_list hands back this same list object, so changes the caller makes to it show up
     * here. It is null until setStop_list runs.
     */
    private List<StopListBean> stop_list;

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getLine_title() {
        return line_title;
    }

    public void setLine_title(String line_title) {
        this.line_title = line_title;
    }

    public List<StopListBean> getStop_list() {
        return stop_list;
    }

    public void setStop_list(List<StopListBean> stop_list) {
        this.stop_list = stop_list;
    }

    /**
     * This is a static nested class, so entries can be created without an AroundRoute instance.
     */
    public static class StopListBean {
        private String stop_name;
        private String stop_start;
        private String stop_end;
        /**
         * stop_seq, direction and the other stop fields are strings, so any numeric use needs
         * parsing by the caller.
         */
        private String stop_seq;
        private String line_code;
        private String direction;
        /**
         * The start and end times share one string field.
         */
        private String time_start_end;

        public String getStop_name() {
            return stop_name;
        }

        public void setStop_name(String stop_name) {
            this.stop_name = stop_name;
        }

        public String getStop_start() {
            return stop_start;
        }

        public void setStop_start(String stop_start) {
            this.stop_start = stop_start;
        }

        public String getStop_end() {
            return stop_end;
        }

        public void setStop_end(String stop_end) {
            this.stop_end = stop_end;
        }

        public String getStop_seq() {
            return stop_seq;
        }

        public void setStop_seq(String stop_seq) {
            this.stop_seq = stop_seq;
        }

        public String getLine_code() {
            return line_code;
        }

        public void setLine_code(String line_code) {
            this.line_code = line_code;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getTime_start_end() {
            return time_start_end;
        }

        public void setTime_start_end(String time_start_end) {
            this.time_start_end = time_start_end;
        }
    }
}
