/*
 * Groups five lists that all use StartAdvertBean as their element type, so one bean class
 * describes buttons, carousel, messages, content and pop-up entries alike. Each setter keeps the
 * list it is given without copying it. Any list never set stays null, so callers must check for
 * null as well as for an empty list.
 */
package com.jalrorex.data.bean.advertnew;

import java.util.List;

/**
 * 首页广告：按钮、轮播、消息、资讯、弹窗广告
 */
public class HomeAdvertBean {
    private List<StartAdvertBean> indexButtonList;
    private List<StartAdvertBean> hecdList;
    private List<StartAdvertBean> messageList;
    private List<StartAdvertBean> softContentList;
    private List<StartAdvertBean> tablePlaqueList;

    public List<StartAdvertBean> getIndexButtonList() {
        return indexButtonList;
    }

    public void setIndexButtonList(List<StartAdvertBean> indexButtonList) {
        this.indexButtonList = indexButtonList;
    }

    public List<StartAdvertBean> getHecdList() {
        return hecdList;
    }

    public void setHecdList(List<StartAdvertBean> hecdList) {
        this.hecdList = hecdList;
    }

    public List<StartAdvertBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<StartAdvertBean> messageList) {
        this.messageList = messageList;
    }

    public List<StartAdvertBean> getSoftContentList() {
        return softContentList;
    }

    public void setSoftContentList(List<StartAdvertBean> softContentList) {
        this.softContentList = softContentList;
    }

    public List<StartAdvertBean> getTablePlaqueList() {
        return tablePlaqueList;
    }

    public void setTablePlaqueList(List<StartAdvertBean> tablePlaqueList) {
        this.tablePlaqueList = tablePlaqueList;
    }
}
