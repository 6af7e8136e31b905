/*
 * Hot point id and name with a getter and setter for each, though both fields are public and can
 * also be read or set directly.
 */
package com.brimevan.data.bean.line.hot;

public class HotPoint {
    public String hotPointId;

    public String getHotPointId() {
        return hotPointId;
    }

    public void setHotPointId(String hotPointId) {
        this.hotPointId = hotPointId;
    }

    public String getHotPointName() {
        return hotPointName;
    }

    public void setHotPointName(String hotPointName) {
        this.hotPointName = hotPointName;
    }

    public String hotPointName;

}
