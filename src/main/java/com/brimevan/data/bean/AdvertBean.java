/*
 * Advert record of eleven string fields; only value is public, and the ten private fields have no
 * accessors here.
 */
package com.brimevan.data.bean;

public class AdvertBean {
    private String remarks;
    private String orderBy;
    private String parentId;
    private String page;
    private String type;
    private String rows;
    private String sort;
    private String id;
    private String description;
    private String label;
    public String value;

}
