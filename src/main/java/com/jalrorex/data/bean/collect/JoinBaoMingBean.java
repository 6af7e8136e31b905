/*
 * Holds the user's sign-ups as a public list of BaoMingBean, which is null until something sets
 * it.
 */
package com.jalrorex.data.bean.collect;

import com.jalrorex.data.bean.home.baoming.BaoMingBean;
import java.util.List;

/**
 * 我的报名
 */
public class JoinBaoMingBean {
    public List<BaoMingBean> list;
}
