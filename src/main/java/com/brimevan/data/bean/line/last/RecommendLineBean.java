package com.brimevan.data.bean.line.last;

/**
 * @desscription 推荐线路界面
 */
public class RecommendLineBean {
}
