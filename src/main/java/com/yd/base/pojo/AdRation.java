/*
 * Holds one parsed ad-rotation reply: status, advertisers, and frequency limits.
 */
package com.yd.base.pojo;

import java.util.List;

public class AdRation {

	public boolean closeADVEntry;
	public int ret;
	public String uuid;
	public List<Ration> advertiser;
    public int frequencyDay;
	public  int frequencyHour;
	public  int frequencyMin;
	
}
