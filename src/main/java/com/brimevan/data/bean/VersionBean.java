/*
 * Version info: name, download url, int version number, description text and an int isForce flag.
 */
package com.brimevan.data.bean;

public class VersionBean {
    public String versionName;
    public String url;
    public int isForce;
    public String desrc;
    public int versions;
}
