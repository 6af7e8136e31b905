/*
 * Request body describing a trip: start and end addresses, each with longitude and latitude, plus
 * start and end travel times, all fixed by the single constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_CrowdLine {
    private String startAddress;
    private Double startLng;
    private Double startLat;
    private String endAddress;
    private Double endLng;
    private Double endLat;
    private String endTravelTime;
    private String startTravelTime;

    /**
     * The last two arguments run end before start (endTravelTime, then startTravelTime), so
     * swapping them at a call site still compiles.
     */
    public RE_CrowdLine(String startAddress, Double startLng, Double startLat, String endAddress, Double endLng, Double endLat, String endTravelTime, String startTravelTime) {
        this.startAddress = startAddress;
        this.startLng = startLng;
        this.startLat = startLat;
        this.endAddress = endAddress;
        this.endLng = endLng;
        this.endLat = endLat;
        this.endTravelTime = endTravelTime;
        this.startTravelTime = startTravelTime;
    }
}
