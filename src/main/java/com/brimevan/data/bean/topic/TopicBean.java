/*
 * A topic with an id, a name and its on and off stations, all kept as private Strings behind
 * getters and setters.
 */
package com.brimevan.data.bean.topic;

/**
 * 专题
 */
public class TopicBean {
    private String id;
    private String name;
    /**
     * The stations are plain Strings here, not station point objects.
     */
    private String onStation;
    private String offStation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnStation() {
        return onStation;
    }

    public void setOnStation(String onStation) {
        this.onStation = onStation;
    }

    public String getOffStation() {
        return offStation;
    }

    public void setOffStation(String offStation) {
        this.offStation = offStation;
    }
}
