/*
 * greenDAO entity holding one station search term under an autoincrement Long id; it has the same
 * fields as HistoryStation but is a separate entity and so maps to a separate table.
 */
package com.tellalin.offline.searchdb;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索站点历史
 */
@Entity
public class SearchStationHistoryBean {

    @Id(autoincrement = true)
    private Long id;

    private String stationName;

    public SearchStationHistoryBean(Long id, String stationName) {
        this.id = id;
        this.stationName = stationName;
    }

    public SearchStationHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
