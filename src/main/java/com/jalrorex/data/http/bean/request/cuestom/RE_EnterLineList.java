/*
 * Describes a line query in one of two forms: by hot point id, or by start and end coordinates
 * with their addresses.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_EnterLineList {
    private String hotPointId;

    private String onLngLat;
    private String offLngLat;
    private String startAddress;
    private String endAddress;

    /**
     * The four location fields stay null with this form.
     */
    public RE_EnterLineList(String hotPointId) {
        this.hotPointId = hotPointId;
    }

    /**
     * hotPointId stays null here, so each instance fills only the fields of the form whose
     * constructor built it.
     */
    public RE_EnterLineList(String onLngLat, String offLngLat, String startAddress, String endAddress) {
        this.onLngLat = onLngLat;
        this.offLngLat = offLngLat;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }
}
