package com.jalrorex.app;

/**
 * App-wide constants and the few values shared between screens at run time.
 */
public class Constants {

    /**
     * SharedPreferences key: index of the start advert shown last
     */
    public static final String START_ADVERT_POSITION = "start_advert_position";

    /**
     * Volley endpoints of the real-time bus (the request names the method in parameter "m")
     */
    public static class URL {
        public static final String ServerUrl = "http://realtime.citybus.example/api/bus";
        public static final String RealBusUrl = "http://realtime.citybus.example/api/bus";
    }

    public static class NormalBus {
        /**
         * HomeFavAroundRoute types: a collected line, a line near the user
         */
        public static final int FAV_FLAG = 0;
        public static final int AROUND_FLAG = 1;
        /**
         * request parameters of the position (Baidu coordinates)
         */
        public static final String LatitudeBaidu = "lat_baidu";
        public static final String LongitudeBaidu = "lng_baidu";
    }

    /**
     * service phone numbers, filled from the server's answers
     */
    public static class ServicePhone {
        public static String SERVICE_PHONE = "";
        public static String LAMAI_SERVICE_PHONE = "";
    }

    /**
     * screen size in pixels, set by WelcomeActivity
     */
    public static class ScreenParam {
        public static int width;
        public static int height;
    }

    /**
     * screen size in pixels, set by MainActivity
     */
    public static class Advert {
        public static int Width;
        public static int Height;
    }
}
