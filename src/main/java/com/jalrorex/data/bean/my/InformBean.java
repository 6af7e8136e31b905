/*
 * Holds one page of inbox messages as a list of ListBean, together with first-page and last-page
 * flags.
 */
package com.jalrorex.data.bean.my;

import java.util.List;

/**
 * 信息盒子分页
 */
public class InformBean {
    public boolean isFirstPage;
    public boolean isLastPage;
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String title;
        public String content;
        /**
         * createTime is kept as text and is not parsed here.
         */
        public String createTime;

        @Override
        public String toString() {
            // Prints all four fields in single quotes, and a null field prints as null.
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
