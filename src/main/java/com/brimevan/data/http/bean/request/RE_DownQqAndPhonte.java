/*
 * Holds one downRouteId string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

/**
 * 下行交接信息接口
 */
public class RE_DownQqAndPhonte {

        private String downRouteId;

    public RE_DownQqAndPhonte(String downRouteId) {
        this.downRouteId = downRouteId;
    }
}
