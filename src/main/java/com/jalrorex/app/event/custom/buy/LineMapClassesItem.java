/*
 * Bundles a MapLineElement, a MapClassesElement and an int position into one object, with getters
 * only. The constructor takes the line before the classes element, unlike the field order, and
 * stores each reference unchecked.
 */
package com.jalrorex.app.event.custom.buy;

import com.jalrorex.app.entity.MapClassesElement;
import com.jalrorex.app.entity.MapLineElement;

public class LineMapClassesItem {
    /**
     * Not final, yet nothing after the constructor reassigns it.
     */
    private MapClassesElement classes;

    private final MapLineElement mapLineElement;
    private final int position;

    public LineMapClassesItem(MapLineElement mapLineElement, MapClassesElement classes, int position) {
        this.classes = classes;
        this.position = position;
        this.mapLineElement = mapLineElement;
    }

    public MapClassesElement getMapClassesElement() {
        return classes;
    }

    public MapLineElement getMapLineElement() {
        return mapLineElement;
    }

    public int getPosition() {
        return position;
    }
}
