/*
 * greenDAO entity for a saved address search: a title, an adName and a latitude/longitude pair,
 * keyed by an autoincrement Long id. SearchAddressHistoryBeanDao builds instances through the
 * five-argument constructor in column order and writes the new row id back through setId after an
 * insert.
 */
package com.tellalin.offline.searchdb;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索地址历史
 */
@Entity
public class SearchAddressHistoryBean {

    @Id(autoincrement = true)
    private Long id;

    private String title;

    private String adName;

    /**
     * Boxed Double, so an absent coordinate stays null instead of becoming 0.0, which is a real
     * position.
     */
    private Double latitude;

    private Double longitude;

    public SearchAddressHistoryBean(Long id, String title, String adName, Double latitude, Double longitude) {
        this.id = id;
        this.title = title;
        this.adName = adName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public SearchAddressHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
