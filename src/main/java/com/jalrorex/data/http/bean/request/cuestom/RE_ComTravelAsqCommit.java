/*
 * Collects a home location, an office area id and two work times, all as plain strings set once by
 * the constructor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_ComTravelAsqCommit {
    /**
     * The coordinates are one combined string rather than two numbers, so the caller must build
     * that string before construction; nothing here parses or validates it.
     */
    private String homeLngLat;
    private String homeAddress;
    private String officeAreaId;
    private String beforeWorkTime;
    private String afterWorkTime;

    public RE_ComTravelAsqCommit(String homeLngLat, String homeAddress, String officeAreaId, String beforeWorkTime, String afterWorkTime) {
        this.homeLngLat = homeLngLat;
        this.homeAddress = homeAddress;
        this.officeAreaId = officeAreaId;
        this.beforeWorkTime = beforeWorkTime;
        this.afterWorkTime = afterWorkTime;
    }
}
