/*
 * Serializable holder for a ride purchase's line, time, station and price fields, all kept as
 * strings.
 */
package com.jalrorex.app.ui.bean;

import java.io.Serializable;

public class BuyParams implements Serializable{
    public String lineId;
    public String lineNo;
    public String vehTime;
    public String needTime;
    public String startTime;
    public String mileage;
    public String offStationId;
    public String onStationId;
    public String offStationName;
    public String onStationName;
    public String originalPrice;
}
