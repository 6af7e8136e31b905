package com.brimevan.data.http.bean.request;

/**
 * 招商我要申请 接口
 */
public class RE_ComLineApply {
}
