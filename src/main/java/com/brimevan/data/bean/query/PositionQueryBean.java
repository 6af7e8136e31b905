/*
 * Holds one place from a location search: its title, snippet, coordinates and adName, with
 * getters, setters and a readable toString.
 */
package com.brimevan.data.bean.query;

/**
 * 地点搜索结果
 */
public class PositionQueryBean {
    public String title;
    public String snippet;
    /**
     * The coordinates are boxed Doubles, so they are null when unset, and unboxing them then
     * throws NullPointerException.
     */
    public Double latitude;
    public Double longitude;
    public String adName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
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

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    @Override
    public String toString() {
        // Prints every field; a null string field prints as 'null' inside its quotes, and a null
        // coordinate prints as null.
        return "PositionQueryBean{" +
                "title='" + title + '\'' +
                ", snippet='" + snippet + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", adName='" + adName + '\'' +
                '}';
    }
}
