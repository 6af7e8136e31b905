// Part of the stand-in for the AMap search SDK (com.amap.api.services), whose server can't be had
// here: the small local data set the stand-in searches work on - places of the city the app
// serves (Wuxi) and a few bus lines through them. Coordinates are GCJ-02 like the SDK's.
// The location stand-in (com.amap.api.location) names the nearest of these places as its address.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LocalPlaces {

    public static final String PROVINCE = "江苏省";
    public static final String CITY = "无锡市";
    public static final String CITY_CODE = "0510";

    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String type;
        public final String district;
        public final String township;
        public final double latitude;
        public final double longitude;

        Place(String id, String name, String address, String type, String district, String township,
              double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.type = type;
            this.district = district;
            this.township = township;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final class BusLine {
        public final String id;
        public final String name;
        public final List<Place> stations;

        BusLine(String id, String name, List<Place> stations) {
            this.id = id;
            this.name = name;
            this.stations = stations;
        }
    }

    private static final String LIANGXI = "梁溪区";
    private static final String BINHU = "滨湖区";
    private static final String XINWU = "新吴区";
    private static final String XISHAN = "锡山区";

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            place("B0001", "无锡市民中心", "观山路1号", "政府机构及社会团体", BINHU, "华庄街道", 31.49099, 120.31237),
            place("B0002", "无锡市行政服务中心", "观山路1号市民中心1号楼", "政府机构及社会团体", BINHU, "华庄街道", 31.49160, 120.31320),
            place("B0003", "市民中心(公交站)", "观山路", "交通设施服务", BINHU, "华庄街道", 31.48980, 120.31150),
            place("B0004", "金石路观山路口(公交站)", "金石路", "交通设施服务", BINHU, "华庄街道", 31.49450, 120.31600),
            place("B0005", "尚贤河湿地公园", "观山路与尚贤河交叉口", "风景名胜", BINHU, "华庄街道", 31.48620, 120.30650),
            place("B0006", "观山名筑", "观山路", "商务住宅", BINHU, "华庄街道", 31.49580, 120.30900),
            place("B0007", "华庄街道社区卫生服务中心", "华清大道", "医疗保健服务", BINHU, "华庄街道", 31.48700, 120.31800),
            place("B0008", "观山路美食街", "观山路", "餐饮服务", BINHU, "华庄街道", 31.49300, 120.31000),
            place("B0009", "无锡火车站", "兴源北路", "交通设施服务", LIANGXI, "通江街道", 31.58870, 120.30390),
            place("B0010", "三阳广场", "中山路", "购物服务", LIANGXI, "崇安寺街道", 31.57900, 120.30100),
            place("B0011", "崇安寺", "中山路", "风景名胜", LIANGXI, "崇安寺街道", 31.58000, 120.30500),
            place("B0012", "南禅寺", "南长街", "风景名胜", LIANGXI, "南禅寺街道", 31.56500, 120.30800),
            place("B0013", "清名桥", "南长街", "风景名胜", LIANGXI, "清名桥街道", 31.55800, 120.31300),
            place("B0014", "太湖广场", "清扬路", "风景名胜", LIANGXI, "扬名街道", 31.55300, 120.30500),
            place("B0015", "无锡博物院", "钟书路100号", "科教文化服务", LIANGXI, "扬名街道", 31.55700, 120.30000),
            place("B0016", "金匮公园", "金城路", "风景名胜", LIANGXI, "扬名街道", 31.56100, 120.32500),
            place("B0017", "惠山古镇", "惠山直街", "风景名胜", LIANGXI, "惠山街道", 31.58200, 120.28000),
            place("B0018", "蠡湖公园", "蠡湖大道", "风景名胜", BINHU, "蠡湖街道", 31.51500, 120.27800),
            place("B0019", "蠡园", "环湖路", "风景名胜", BINHU, "蠡园街道", 31.53000, 120.24700),
            place("B0020", "鼋头渚", "鼋渚路", "风景名胜", BINHU, "太湖街道", 31.51400, 120.22400),
            place("B0021", "梅园", "梁青路", "风景名胜", BINHU, "荣巷街道", 31.55700, 120.23500),
            place("B0022", "江南大学", "蠡湖大道1800号", "科教文化服务", BINHU, "蠡湖街道", 31.48500, 120.27000),
            place("B0023", "无锡东站", "锡沪中路", "交通设施服务", XISHAN, "东亭街道", 31.58700, 120.43300),
            place("B0024", "苏南硕放国际机场", "机场路", "交通设施服务", XINWU, "硕放街道", 31.49400, 120.42900)
    ));

    public static final List<BusLine> BUS_LINES = Collections.unmodifiableList(Arrays.asList(
            line("320200000101", "1路(无锡火车站--无锡市民中心)", "B0009", "B0010", "B0012", "B0014", "B0004", "B0001"),
            line("320200000102", "1路(无锡市民中心--无锡火车站)", "B0001", "B0004", "B0014", "B0012", "B0010", "B0009"),
            line("320200000201", "2路(无锡火车站--鼋头渚)", "B0009", "B0011", "B0017", "B0019", "B0020"),
            line("320200000202", "2路(鼋头渚--无锡火车站)", "B0020", "B0019", "B0017", "B0011", "B0009"),
            line("320200008701", "87路(无锡东站--三阳广场)", "B0023", "B0016", "B0010"),
            line("320200008702", "87路(三阳广场--无锡东站)", "B0010", "B0016", "B0023"),
            line("320200061001", "610路(苏南硕放国际机场--无锡市民中心)", "B0024", "B0007", "B0001"),
            line("320200061002", "610路(无锡市民中心--苏南硕放国际机场)", "B0001", "B0007", "B0024")
    ));

    private LocalPlaces() {
    }

    private static Place place(String id, String name, String address, String type, String district,
                               String township, double latitude, double longitude) {
        return new Place(id, name, address, type, district, township, latitude, longitude);
    }

    private static BusLine line(String id, String name, String... placeIds) {
        List<Place> stations = new ArrayList<>();
        for (String placeId : placeIds) {
            for (Place place : PLACES) {
                if (place.id.equals(placeId)) {
                    stations.add(place);
                }
            }
        }
        return new BusLine(id, name, Collections.unmodifiableList(stations));
    }

    /** True when the name means this city ("无锡", "无锡市", its code), or names no city. */
    public static boolean isCity(String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        return CITY.equals(c) || CITY.equals(c + "市") || CITY_CODE.equals(c) || "320200".equals(c);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The place nearest to a point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }
}
