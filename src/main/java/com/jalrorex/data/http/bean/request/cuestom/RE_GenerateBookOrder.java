/*
 * Carries a list of tickets, each a route id and classes id pair. The outer object keeps the list
 * reference it receives, and each Ticket's two ids stay editable through its setters.
 */
package com.jalrorex.data.http.bean.request.cuestom;

import java.util.List;

public class RE_GenerateBookOrder {

    /**
     * tickets : [{"classesId":"","routeId":""}]
     */

    private List<Ticket> tickets;

    public RE_GenerateBookOrder(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public static class Ticket {
        /**
         * classesId :
         * routeId :
         */

        private String routeId;
        private String classesId;

        /**
         * The argument order is routeId then classesId. Both are strings, so passing them swapped
         * compiles and silently stores each id in the other field.
         */
        public Ticket(String routeId, String classesId) {
            this.routeId = routeId;
            this.classesId = classesId;
        }

        public String getClassesId() {
            return classesId;
        }

        public String getRouteId() {
            return routeId;
        }

        public void setClassesId(String classesId) {
            this.classesId = classesId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }
    }
}
