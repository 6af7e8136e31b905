package com.brimevan.data.http.bean.request;

//用户上下班数据查询接口
public class RE_ComTripAsqData {
}
