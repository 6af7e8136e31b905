/*
 * Holds version-update data: text fields plus int isForce and versions values.
 */
package com.jalrorex.data.bean.my;

/**
 * 版本更新信息
 */

public class VersionBean {

    public String desrc;
    public int isForce;
    public String url;
    public String versionName;
    public int versions;
}
