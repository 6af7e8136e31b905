/*
 * Keeps one process-wide current city in a static field. setOperateCityInfo looks a code up among
 * the Env values, and getOperateCityInfo returns the last city that matched.
 */
package com.obrinor.jsykt.constant;

/**
 * 当前操作的城市（全局，最后一次设置为准）
 */
public class CityEnv {

    /**
     * 江苏省各市，城市编码为行政区划代码
     */
    public enum Env {
        JS_NANJING("320100"),
        JS_WUXI("320200"),
        JS_XUZHOU("320300"),
        JS_CHANZHOU("320400"),
        JS_SUZHOU("320500"),
        JS_NANTONG("320600"),
        JS_LIANYUNGANG("320700"),
        JS_HUAIAN("320800"),
        JS_YANCHENG("320900"),
        JS_YANGZHOU("321000"),
        JS_ZHENJIANG("321100"),
        JS_TAIZHOU("321200"),
        JS_SUQIAN("321300");

        private final String cityCode;

        Env(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityCode() {
            return cityCode;
        }
    }

    /** 默认为常州，与 Constant.getAid() 的安全芯片 AID 一致 */
    private static Env operateCity = Env.JS_CHANZHOU;

    /**
     * 未知的城市编码不改变当前城市
     */
    public static void setOperateCityInfo(String cityCode) {
        // Scans all 13 Env values in order; for example, "320500" matches JS_SUZHOU, which becomes
        // the current city.
        for (Env env : Env.values()) {
            // equals is called on the enum's code, so a null cityCode simply fails to match
            // instead of throwing.
            if (env.getCityCode().equals(cityCode)) {
                operateCity = env;
                return;
            }
        }
    }

    /**
     * The result is never null, because the field starts at JS_CHANZHOU and the setter only
     * assigns Env values.
     */
    public static Env getOperateCityInfo() {
        return operateCity;
    }
}
