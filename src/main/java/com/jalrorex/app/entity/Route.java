/*
 * Plain mutable record of one saved bus line: nine string fields, each with a getter and a setter
 * and no checks. When DBManager.queryRoute builds one from line_history, it fills only the id,
 * title, name and the two end stops. So line_code, direction, stopName and time_start_end stay
 * null for those rows.
 */
package com.jalrorex.app.entity;

/**
 * 本地线路历史（表 line_history）
 */
public class Route {
    /**
     * DBManager reads this from the table's id column with getString, so it is text even though it
     * comes from an id column.
     */
    private String line_id;
    private String line_title;
    private String line_name;
    private String line_code;
    private String direction;
    private String stop_start;
    private String stop_end;
    private String stopName;
    private String time_start_end;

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

    /**
     * DBManager sets both this field and line_title from the same line_name column, so the two are
     * equal for every row it loads.
     */
    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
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

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getTime_start_end() {
        return time_start_end;
    }

    public void setTime_start_end(String time_start_end) {
        this.time_start_end = time_start_end;
    }
}
