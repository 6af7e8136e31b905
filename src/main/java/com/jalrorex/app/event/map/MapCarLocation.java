/*
 * Holds one int position, set at construction; nothing here checks that the position lies within
 * any list's range.
 */
package com.jalrorex.app.event.map;

/**
 * 地图定位到第 position 辆车
 */
public class MapCarLocation {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public MapCarLocation(int position) {
        this.position = position;
    }
}
