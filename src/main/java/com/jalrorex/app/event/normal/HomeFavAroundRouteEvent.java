/*
 * Pairs two lists of HomeFavAroundRoute, list and aroundList, each replaceable through a setter
 * and returned by reference. Both constructor parameters share one type, so passing them in
 * swapped order still compiles.
 */
package com.jalrorex.app.event.normal;

import com.jalrorex.app.entity.HomeFavAroundRoute;

import java.util.List;

public class HomeFavAroundRouteEvent {
    private List<HomeFavAroundRoute> list;
    private List<HomeFavAroundRoute> aroundList;

    public HomeFavAroundRouteEvent(List<HomeFavAroundRoute> list, List<HomeFavAroundRoute> aroundList) {
        this.list = list;
        this.aroundList = aroundList;
    }

    public List<HomeFavAroundRoute> getAroundList() {
        return aroundList;
    }

    public List<HomeFavAroundRoute> getList() {
        return list;
    }

    public void setAroundList(List<HomeFavAroundRoute> aroundList) {
        this.aroundList = aroundList;
    }

    public void setList(List<HomeFavAroundRoute> list) {
        this.list = list;
    }
}
