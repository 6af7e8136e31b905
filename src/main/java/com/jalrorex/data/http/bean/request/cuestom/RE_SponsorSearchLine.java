/*
 * Carries the same start and end addresses, coordinates and travel times as RE_SponsorLine, but
 * without the flag and without any accessors. Every value is therefore fixed by the
 * eight-parameter constructor, and coordinates may be null because they are boxed Doubles.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_SponsorSearchLine {
    /**
     * startAddress : 唐延公园
     * startLng : 109.023697
     * startLat : 34.257582
     * endAddress : 西安体育馆
     * endLng : 108.936625
     * endLat : 34.235720
     * endTravelTime : 09:00
     * startTravelTime : 09:30
     */

    private String startAddress;
    private Double startLng;
    private Double startLat;
    private String endAddress;
    private Double endLng;
    private Double endLat;
    private String endTravelTime;
    private String startTravelTime;

    /**
     * Each point takes its longitude before its latitude, as in RE_SponsorLine, so a swapped pair
     * compiles unnoticed.
     */
    public RE_SponsorSearchLine(String startAddress, Double startLng, Double startLat, String endAddress, Double endLng, Double endLat, String endTravelTime, String startTravelTime) {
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
