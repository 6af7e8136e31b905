/*
 * Wraps the start page advert type in a nested detail object, so the value sits at
 * detail.advertiseType.
 */
package com.jalrorex.data.bean.advertnew;

/**
 * 启动页广告类型：detail.advertiseType 1 为系统广告，2、3 为第三方广告
 */
public class StartPageAdvertType {
    /**
     * detail is null until it is set, so check getDetail() before calling getAdvertiseType on it.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public static class Detail {
        /**
         * advertiseType here is an int, while StartAdvertBean uses a String. When unset it is 0,
         * which is none of 1, 2 or 3.
         */
        private int advertiseType;

        public int getAdvertiseType() {
            return advertiseType;
        }

        public void setAdvertiseType(int advertiseType) {
            this.advertiseType = advertiseType;
        }
    }
}
