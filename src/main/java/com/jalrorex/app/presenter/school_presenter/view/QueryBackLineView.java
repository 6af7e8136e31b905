package com.jalrorex.app.presenter.school_presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.brimevan.data.bean.BaseBean;
import com.brimevan.data.bean.school.QueryBackList;

/**
 * 描述:查询返回路线界面V
 */

public interface QueryBackLineView extends BaseView{

    /**
     * 从后台获取支持的线路成功
     * @param bean
     */
    void loadQueryBackLineSuccess(BaseBean<QueryBackList> bean);

    /**
     * 从后台获取支持的线路失败
     */
    void loadQueryBackLineFailed();
}
