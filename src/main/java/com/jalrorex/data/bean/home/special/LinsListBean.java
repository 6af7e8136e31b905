/*
 * Carries one page of SpecialLineBean items together with a total held as text and a last-page
 * flag; the class only stores what its setters receive.
 */
package com.jalrorex.data.bean.home.special;

import java.util.List;

public class LinsListBean {
    private List<SpecialLineBean> list;
    private String total;
    /**
     * Starts false and stays false until setLastPage is called.
     */
    private boolean isLastPage;

    public List<SpecialLineBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setList(List<SpecialLineBean> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
