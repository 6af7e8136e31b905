/*
 * Collects a home position and address, an office area id and two work times. All are strings set
 * once by the constructor.
 */
package com.brimevan.data.http.bean.request;

/**
 * 行程提交接口
 */
public class RE_ComTripAsqCommit {

  /**
   * One string holds both coordinates; this class neither splits nor checks it.
   */
  private String  homeLngLat;

  private String  homeAddress;

  private String  officeAreaId;

  private String beforeWorkTime;

  private String afterWorkTime;

    public RE_ComTripAsqCommit(String homeLngLat, String homeAddress, String officeAreaId, String beforeWorkTime, String afterWorkTime) {
        this.homeLngLat = homeLngLat;
        this.homeAddress = homeAddress;
        this.officeAreaId = officeAreaId;
        this.beforeWorkTime = beforeWorkTime;
        this.afterWorkTime = afterWorkTime;
    }
}
