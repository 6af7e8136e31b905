package com.brimevan.data.bean.school;

public class SchoolOrderBean {

    /**
     * payPrice : 12
     * stationDownId : ee82527322f746ff9bef1e88b8ef1b36
     * payType : 1
     * stationUpId : d197faa3bc7e4582999510f76ab1b76a
     * saleDateStrs : 2017-08-25，2017-08-26
     * passengers : f316bbaa9d1248d68ad6bd213628bf44;161890f2024e422180f00869f132a8ea;
     * classesId : 07882199553140b8be6efe4ca93bd6d8
     * orderMainCode: 订单编号
     */

    public String orderMainCode;
    public String payPrice;
    public String stationDownId;
    public String payType;          //1:支付宝 2:微信 4:银联  5:校企购
    public String stationUpId;
    /**
     * The sample separates dates with a full-width comma (，), not an ASCII one.
     */
    public String saleDateStrs;
    /**
     * The sample ends with a ';', so splitting it can yield an empty last item.
     */
    public String passengers;       //乘客ID，多个用 ; 隔开
    public String classesId;
}
