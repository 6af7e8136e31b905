package com.obrinor.jsykt;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.obrinor.jsykt";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 39;
    public static final String VERSION_NAME = "2.1.0";

    // 测试包标识：true为测试包,false为正式包
    public static final boolean isDebug = false;

    public static final boolean SUPPORT_CT = false;

    //标记是否支持海外卡
    public static final boolean SUPPORT_HW = true;

    //标记是否支持蓝牙充值
    public static final boolean SUPPORT_BT_CU_ZQ = true;
}
