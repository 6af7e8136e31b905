/*
 * Carries a list of route and route-class id pairs. The outer request keeps the list it is given,
 * while each CarData pair can be read and changed through its accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

import java.util.List;

public class RE_AddCarApply {

    private List<CarData> list;

    public RE_AddCarApply(List<CarData> list) {
        // The list is stored by reference, so items the caller adds to it after construction are
        // part of this request too.
        this.list = list;
    }

    /**
     * The list holds these same objects, so changing a pair through its setters after the list is
     * built also changes the owning request.
     */
    public static class CarData {

        private String routeId;
        private String routeClassesId;

        public CarData(String routeId, String routeClassesId) {
            this.routeId = routeId;
            this.routeClassesId = routeClassesId;
        }

        public String getRouteClassesId() {
            return routeClassesId;
        }

        public String getRouteId() {
            return routeId;
        }

        public void setRouteClassesId(String routeClassesId) {
            this.routeClassesId = routeClassesId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }
    }
}
