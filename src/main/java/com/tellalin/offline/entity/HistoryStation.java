/*
 * greenDAO entity with an autoincrement Long id and a station name. HistoryStationDao builds
 * instances from rows through the two-argument constructor and writes the generated id back
 * through setId after an insert.
 */
package com.tellalin.offline.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 站点查询历史
 */
@Entity
public class HistoryStation {

    @Id(autoincrement = true)
    private Long id;

    private String stationName;

    public HistoryStation(Long id, String stationName) {
        this.id = id;
        this.stationName = stationName;
    }

    public HistoryStation() {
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
