/*
 * Holds one passenger as an id, a name and a card, plus a check flag that is false until setCheck
 * changes it. The no-argument constructor leaves every field null; the three-argument one fills
 * all but check. It is Serializable so that lists of it can sit inside the Serializable
 * ChoosePassengerEvent.
 */
package com.jalrorex.app.entity;

import java.io.Serializable;

/**
 * 乘车人：缓存为 "id,name,card;"，check 为是否选中
 */
public class PassengerBean implements Serializable {
    private String id;
    private String name;
    private String card;
    private boolean check;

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

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public PassengerBean() {
    }

    public PassengerBean(String id, String name, String card) {
        this.id = id;
        this.name = name;
        this.card = card;
    }
}
