package com.brimevan.data.bean.lamai;

import java.util.List;

public class LamaiOrderListBean {

    /**
     * hasNextPage : false
     * isFirstPage : true
     * hasPreviousPage : false
     * firstPage : true
     * isLastPage : true
     * lastPage : true
     */

    public String hasNextPage;
    /**
     * The flags are Strings holding "true" or "false", so compare them as text, not booleans.
     */
    public String isFirstPage;
    public String hasPreviousPage;
    public String firstPage;
    public String isLastPage;
    public String lastPage;
    public List<LamaiOrderBean> list;


}
