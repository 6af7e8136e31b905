/*
 * greenDAO entity for a line search record: name, lineid, gprsid and companyType as Strings, keyed
 * by an autoincrement Long id, with plain accessors and no logic.
 */
package com.tellalin.offline.searchdb;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索线路历史（也是综合搜索返回的线路）
 */
@Entity
public class SearchLineHistoryBean {

    @Id(autoincrement = true)
    private Long id;

    private String name;

    /**
     * 线路id：companyType为"1"时是上下行segmentID，否则是dir，逗号分隔
     */
    private String lineid;

    private String gprsid;

    private String companyType;

    /**
     * The arguments follow the field declaration order; swapping lineid and gprsid still compiles,
     * since both are Strings.
     */
    public SearchLineHistoryBean(Long id, String name, String lineid, String gprsid, String companyType) {
        this.id = id;
        this.name = name;
        this.lineid = lineid;
        this.gprsid = gprsid;
        this.companyType = companyType;
    }

    public SearchLineHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLineid() {
        return lineid;
    }

    /**
     * Stored as given; nothing checks that the comma-separated list fits companyType, so a value
     * like "12,13" is simply kept as one string.
     */
    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getGprsid() {
        return gprsid;
    }

    public void setGprsid(String gprsid) {
        this.gprsid = gprsid;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }
}
