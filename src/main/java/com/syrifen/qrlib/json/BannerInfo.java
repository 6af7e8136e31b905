/*
 * Holds two banner lists, each entry pairing an image source string with a link string. The lists
 * are null until set, and the setters keep the list passed in rather than a copy.
 */
package com.syrifen.qrlib.json;

import java.util.List;

/**
 * 乘车码页面上下两个广告栏
 */
public class BannerInfo {

    private List<TopBean> top;
    private List<BottomBean> bottom;

    public List<TopBean> getTop() {
        return top;
    }

    public void setTop(List<TopBean> top) {
        this.top = top;
    }

    public List<BottomBean> getBottom() {
        return bottom;
    }

    public void setBottom(List<BottomBean> bottom) {
        this.bottom = bottom;
    }

    /**
     * TopBean and BottomBean have the same fields but are separate types, so a top entry cannot be
     * put into the bottom list.
     */
    public static class TopBean {
        private String adImgSrc;
        private String adImgLink;

        public String getAdImgSrc() {
            return adImgSrc;
        }

        public void setAdImgSrc(String adImgSrc) {
            this.adImgSrc = adImgSrc;
        }

        public String getAdImgLink() {
            return adImgLink;
        }

        public void setAdImgLink(String adImgLink) {
            this.adImgLink = adImgLink;
        }
    }

    public static class BottomBean {
        private String adImgSrc;
        private String adImgLink;

        public String getAdImgSrc() {
            return adImgSrc;
        }

        public void setAdImgSrc(String adImgSrc) {
            this.adImgSrc = adImgSrc;
        }

        public String getAdImgLink() {
            return adImgLink;
        }

        public void setAdImgLink(String adImgLink) {
            this.adImgLink = adImgLink;
        }
    }
}
