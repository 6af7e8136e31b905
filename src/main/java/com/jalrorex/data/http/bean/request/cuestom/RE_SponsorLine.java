/*
 * Describes a proposed line by start and end addresses, their longitudes and latitudes, two travel
 * times and a flag string. Coordinates are boxed Doubles and may be null, while the times and flag
 * stay strings, so nothing is checked or converted here. After construction only the two addresses
 * and the flag can be read or replaced; the coordinates and times stay as the constructor set
 * them.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_SponsorLine {
    /**
     * startAddress :
     * startLng : 108.960062
     * startLat : 34.290749
     * endAddress :
     * endLng : 108.952199
     * endLat : 34.331029
     * endTravelTime : 09:00
     * startTravelTime : 09:30
     * flag : 1  //  周日为第一天
     */

    private String startAddress;
    private Double startLng;
    private Double startLat;
    private String endAddress;
    private Double endLng;
    private Double endLat;
    private String endTravelTime;
    private String startTravelTime;
    private String flag;

    /**
     * Longitude comes before latitude for each point. All four coordinates are Double, so swapping
     * startLng and startLat compiles and silently stores a transposed point.
     */
    public RE_SponsorLine(String startAddress, Double startLng, Double startLat, String endAddress, Double endLng, Double endLat, String endTravelTime, String startTravelTime, String flag) {
        this.startAddress = startAddress;
        this.startLng = startLng;
        this.startLat = startLat;
        this.endAddress = endAddress;
        this.endLng = endLng;
        this.endLat = endLat;
        this.endTravelTime = endTravelTime;
        this.startTravelTime = startTravelTime;
        this.flag = flag;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getFlag() {
        return flag;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
}
