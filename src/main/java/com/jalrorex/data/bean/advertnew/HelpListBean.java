/*
 * Wraps a list of MyHelpBean entries. The setter keeps the given list itself, so later changes to
 * it show through the getter.
 */
package com.jalrorex.data.bean.advertnew;

import com.jalrorex.data.bean.my.MyHelpBean;
import java.util.List;

/**
 * 帮助与反馈列表
 */
public class HelpListBean {
    private List<MyHelpBean> list;

    public List<MyHelpBean> getList() {
        return list;
    }

    public void setList(List<MyHelpBean> list) {
        this.list = list;
    }
}
