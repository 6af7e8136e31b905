/*
 * Holds the id and display name of one hot point, both set by the constructor and left as public
 * fields.
 */
package com.jalrorex.data.bean.home.other.hot;

public class HotPointBean {
    public String hotPointId;
    public String hotPointName;

    public HotPointBean(String hotPointId, String hotPointName) {
        this.hotPointId = hotPointId;
        this.hotPointName = hotPointName;
    }
}
