package com.obrinor.jsykt.http.business;

/**
 * 接口地址管理类
 */
public class AddressRepository {

    /**
     * 查询订单详情
     */
    public static final String SDK_QUERY_ORDER_DETAIL = "/order/queryOrder";

    /**
     * 绑定蓝牙卡
     */
    public static final String SDK_BIND_BT_CARD = "/card/bind";

    /**
     * 解除绑定蓝牙卡
     */
    public static final String SDK_UNBIND_BT_CARD = "/card/unbind";

    /**
     * 查询绑定蓝牙卡（卡列表）
     */
    public static final String SDK_QUERY_BINDED_BT_CARD = "/card/queryBindingCard";

    /**
     * 开通卡服务TSM请求
     */
    public static final String TSM_ENROLLCARD = "/tsm/enrollCard";

    /**
     * 圈存申请
     */
    public static final String TSM_RECHARGE = "/tsm/recharge";

    /**
     * 圈存指令结果
     */
    public static final String TSM_APDU_RESULT = "/tsm/apduResult";

    /**
     * 获取读卡列表
     */
    public static final String SDK_GET_ALL_SUPPORT_INFOS = "/app/readCardList";

    /**
     * 获取读卡小程序的aid
     */
    public static final String SDK_GET_APPLET_AID = "/app/appidInfo";

    /**
     * 三方登陆
     */
    public static final String SDK_THIRD_LOGIN = "/member/thirdLogin";

}
