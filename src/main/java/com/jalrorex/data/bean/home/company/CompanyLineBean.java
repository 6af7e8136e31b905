/*
 * Holds one company line in private string fields, each reached through a getter and setter pair.
 * Each accessor reads or writes its field directly, with no copying, conversion or checks, so a
 * null or non-numeric count passes through as given. Counts such as reserveCount and ticketCount
 * are strings, so a caller that compares or adds them must parse them first and handle failure.
 * CompanyLinesBean holds a list of these.
 */
package com.jalrorex.data.bean.home.company;

public class CompanyLineBean {
     private String backReserveCount;
     private String backStatus;
     private String backTicketCount;
     private String needTime;
     private String offStationId;
     private String offStationName;
     private String onStationId;
     private String onStationName;
     private String reserveCount;
     private String routeId;
     private String routeNo;
     private String ticketCount;
     private String vehTimeStr;

     /**
      * Each field prefixed back pairs with an unprefixed field of the same stem: backReserveCount
      * with reserveCount, backTicketCount with ticketCount.
      */
     public String getBackReserveCount() {
          return backReserveCount;
     }

     public String getBackStatus() {
          return backStatus;
     }

     public String getBackTicketCount() {
          return backTicketCount;
     }

     public String getNeedTime() {
          return needTime;
     }

     public String getOffStationId() {
          return offStationId;
     }

     public String getOffStationName() {
          return offStationName;
     }

     public String getOnStationId() {
          return onStationId;
     }

     public String getOnStationName() {
          return onStationName;
     }

     public String getReserveCount() {
          return reserveCount;
     }

     public String getRouteId() {
          return routeId;
     }

     public String getRouteNo() {
          return routeNo;
     }

     public String getTicketCount() {
          return ticketCount;
     }

     /**
      * Returns the vehicle time in whatever string form it was set with; no formatting happens
      * here.
      */
     public String getVehTimeStr() {
          return vehTimeStr;
     }

     /**
      * Setters replace the stored value outright, so passing null clears it, and numeric strings
      * are not validated.
      */
     public void setBackReserveCount(String backReserveCount) {
          this.backReserveCount = backReserveCount;
     }

     public void setBackStatus(String backStatus) {
          this.backStatus = backStatus;
     }

     public void setBackTicketCount(String backTicketCount) {
          this.backTicketCount = backTicketCount;
     }

     public void setNeedTime(String needTime) {
          this.needTime = needTime;
     }

     public void setOffStationId(String offStationId) {
          this.offStationId = offStationId;
     }

     public void setOffStationName(String offStationName) {
          this.offStationName = offStationName;
     }

     public void setOnStationId(String onStationId) {
          this.onStationId = onStationId;
     }

     public void setOnStationName(String onStationName) {
          this.onStationName = onStationName;
     }

     public void setReserveCount(String reserveCount) {
          this.reserveCount = reserveCount;
     }

     public void setRouteId(String routeId) {
          this.routeId = routeId;
     }

     public void setRouteNo(String routeNo) {
          this.routeNo = routeNo;
     }

     public void setTicketCount(String ticketCount) {
          this.ticketCount = ticketCount;
     }

     public void setVehTimeStr(String vehTimeStr) {
          this.vehTimeStr = vehTimeStr;
     }
}
