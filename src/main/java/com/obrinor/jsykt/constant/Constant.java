/*
 * Gathers fixed strings for operation service types, order status codes and card AIDs, plus three
 * mutable static fields that serve as the process-wide current SPID, app id and issuer id. Status
 * codes are grouped by their first digit: 1xx payment, 2xx card opening, 3xx recharge, 4xx
 * exceptions, 5xx refunds and 9xx final states, where 900, 901 and 903 mean finished, refunded and
 * cancelled. The current-id fields start empty, any code may overwrite them, and nothing here
 * resets them. The Nanjing and Yangzhou AIDs hold the same string.
 */
package com.obrinor.jsykt.constant;

/**
 * 常量类
 */
public class Constant {

    /**
     * 操作的服务类型
     */
    // 蓝牙服务
    public static final String OPERATE_SERVICE_TYPE_BT = "bt_service";
    // NFC服务
    public static final String OPERATE_SERVICE_TYPE_NFC = "nfc_service";
    // SIM 卡服务
    public static final String OPERATE_SERVICE_TYPE_SIM = "sim_service";
    // 终端设备服务
    public static final String OPERATE_SERVICE_TYPE_TERMINAL = "terminal_service";


    /**
     * 订单状态
     */
    // 前置订单开始
    public static final String ORDER_STATUS_START = "101";
    // 未支付
    public static final String ORDER_STATUS_NOT_PAY = "102";
    // 支付失败
    public static final String ORDER_STATUS_PAY_FAIL = "103";
    // 前置开通 - ready
    public static final String ORDER_STATUS_READY_PRE_ISSUER = "201";
    // 开通 - ready
    public static final String ORDER_STATUS_READY_ISSUER = "202";
    // 开通未完成
    public static final String ORDER_STATUS_ISSUER_NOT_COMPLETE = "203";
    // 开通失败
    public static final String ORDER_STATUS_ISSUER_FAIL = "204";
    // 前置充值
    public static final String ORDER_STATUS_READY_PRE_RECHARGE = "301";
    // 充值
    public static final String ORDER_STATUS_READY_RECHARGE = "302";
    // 充值未完成
    public static final String ORDER_STATUS_RECHARGE_NOT_COMPLETE = "303";
    // 充值失败
    public static final String ORDER_STATUS_RECHARGE_FAIL = "304";
    // 开通异常 - ready
    public static final String ORDER_STATUS_ISSUER_EXCEPTION = "401";
    // 充值异常 - ready
    public static final String ORDER_STATUS_RECHARGE_EXCEPTION = "402";
    // 退款中
    public static final String ORDER_STATUS_REFUND_ING = "501";
    // 退款失败
    public static final String ORDER_STATUS_REFUND_FAIL = "503";
    // 前置订单完成
    public static final String ORDER_STATUS_FINISH = "900";
    // 前置订单取消
    public static final String ORDER_STATUS_CANCEL = "903";
    // 已退款
    public static final String ORDER_STATUS_REFUND_FINISH = "901";

    /************************常州卡******************************/
    //常州公交卡的AID
    public static final String CHANGZHOU_AID = "A0000006320101053000300101403040";


    /**************************南京卡****************************/
    //南京公交卡的AID
    public static final String BT_NANJING_AID = "A000000632010105";

    /************************扬州卡******************************/
    //扬州公交卡的AID
    public static final String BT_YANGZHOU_AID = "A000000632010105";

    //nfc操作类型
    public static final String NFC_TYPE = "YT";

    //当前SPID
    public static String CURRENT_SPID = "";

    //当前id
    public static String CURRENT_APPID = "";

    //当前发卡方ID
    public static String CURRENT_CARD_ISSUERID = "";

    //安全芯片AID
    public static String getAid() {
        // Always returns the Changzhou AID whatever the current SPID or issuer id fields hold, so
        // every caller of getAid targets that card.
        return CHANGZHOU_AID;
    }
}
