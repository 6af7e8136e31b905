/*
 * Carries two route ids with a passenger's real name and certificate number and type. The
 * constructor sets all five, the getters return them, and toString prints them.
 */
package com.brimevan.data.http.bean.request;

public class RE_VerifyPassenger {

    private String upRouteId;

    private String downRouteId;

    private String realName;

    private String certificateNum;

    private String certificateType;

    /**
     * Takes five Strings in a row, with the two route ids first and the certificate type last, so
     * check the order when calling.
     */
    public RE_VerifyPassenger(String upRouteId, String downRouteId, String realName, String certificateNum, String certificateType) {
        this.upRouteId = upRouteId;
        this.downRouteId = downRouteId;
        this.realName = realName;
        this.certificateNum = certificateNum;
        this.certificateType = certificateType;
    }

    public String getUpRouteId() {
        return upRouteId;
    }

    public String getDownRouteId() {
        return downRouteId;
    }

    public String getRealName() {
        return realName;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getCertificateType() {
        return certificateType;
    }

    @Override
    public String toString() {
        // The output contains the real name and certificate number verbatim, so any printed or
        // logged form of this object holds them in full.
        return "RE_VerifyPassenger{" +
                "upRouteId='" + upRouteId + '\'' +
                ", downRouteId='" + downRouteId + '\'' +
                ", realName='" + realName + '\'' +
                ", certificateNum='" + certificateNum + '\'' +
                ", certificateType='" + certificateType + '\'' +
                '}';
    }
}
