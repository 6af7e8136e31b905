/*
 * Carries a list of tickets, each joining sale dates, a classes id and passengers as three
 * strings. The list is kept by reference, and each Ticket's values can be read and replaced
 * through its accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

import java.util.List;

public class RE_GenerateOrder {
    private List<Ticket> tickets;

    public RE_GenerateOrder(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public static class Ticket {
        private String saleDateStrs;
        private String classesId;
        private String passengers;

        /**
         * All three arguments have the same String type, so callers must keep the order
         * saleDateStrs, classesId, passengers; the compiler cannot catch a swap.
         */
        public Ticket(String saleDateStrs, String classesId, String passengers) {
            this.saleDateStrs = saleDateStrs;
            this.classesId = classesId;
            this.passengers = passengers;
        }

        public String getClassesId() {
            return classesId;
        }

        public String getPassengers() {
            return passengers;
        }

        public String getSaleDateStrs() {
            return saleDateStrs;
        }

        public void setClassesId(String classesId) {
            this.classesId = classesId;
        }

        public void setPassengers(String passengers) {
            this.passengers = passengers;
        }

        public void setSaleDateStrs(String saleDateStrs) {
            this.saleDateStrs = saleDateStrs;
        }
    }
}
