/*
 * Holds a passenger's name and certificate details with an up and a down route id. All five
 * strings are set by the constructor and afterwards only read through getters, since the class has
 * no setters.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_VerifyPassenger {
    private String upRouteId;
    private String downRouteId;
    private String realName;
    private String certificateNum;
    private String certificateType;

    public RE_VerifyPassenger(String upRouteId, String downRouteId, String realName, String certificateNum, String certificateType) {
        this.upRouteId = upRouteId;
        this.downRouteId = downRouteId;
        this.realName = realName;
        this.certificateNum = certificateNum;
        this.certificateType = certificateType;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getDownRouteId() {
        return downRouteId;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpRouteId() {
        return upRouteId;
    }

    /**
     * Builds a readable dump of all five fields, where a null becomes the text null; for example
     * new RE_VerifyPassenger("1", null, ...) starts RE_VerifyPassenger{upRouteId='1',
     * downRouteId='null'.
     */
    @Override
    public String toString() {
        return "RE_VerifyPassenger{" +
                "upRouteId='" + upRouteId + '\'' +
                ", downRouteId='" + downRouteId + '\'' +
                ", realName='" + realName + '\'' +
                ", certificateNum='" + certificateNum + '\'' +
                ", certificateType='" + certificateType + '\'' +
                '}';
    }
}
