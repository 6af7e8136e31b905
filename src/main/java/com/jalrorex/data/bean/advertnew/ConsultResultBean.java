package com.jalrorex.data.bean.advertnew;

/**
 * 保存咨询的结果
 */
public class ConsultResultBean {
}
