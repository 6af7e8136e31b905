package com.renlefen.adsdk.toutiao;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755038;
        private string() {
        }
    }

    public static final class layout {
        public static final int tt_listitem_ad;

        static {
            tt_listitem_ad = 2131493231;
        }

        private layout() {
        }
    }

    public static final class id {
        public static final int iv_listitem_image;
        public static final int iv_listitem_video;
        public static final int iv_logo;

        static {
            iv_listitem_image = 2131296620;
            iv_listitem_video = 2131296621;
            iv_logo = 2131296623;
        }

        private id() {
        }
    }

    public static final class drawable {
        public static final int tt_adlogo_shape_bg = 2131231040;
        private drawable() {
        }
    }
}
