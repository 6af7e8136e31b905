// Stand-in for com.baidu.mapapi.search.route.RoutePlanSearch of the Baidu map SDK (not served by
// any registry here), whose server can't be had: transit routes are planned on the map search
// stand-in's local data set (com.amap.api.services.core.LocalPlaces: its places and bus lines).
// A route walks at most WALK_LIMIT metres to a stop, rides one line, or two lines changing at a
// stop they share, and walks to the end; per line (or pair of lines) the quickest way is kept, a
// change only when it is quicker than either of its lines alone, and the routes come quickest
// first, at most MAX_ROUTES. Start and end closer than TOO_NEAR metres give ST_EN_TOO_NEAR; no
// route gives RESULT_NOT_FOUND. The result is delivered on the main thread like the SDK's.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoutePlanSearch {

    static final double WALK_LIMIT = 1500;
    static final double TOO_NEAR = 200;
    static final int MAX_ROUTES = 5;
    /** Metres per second on foot and by bus (between stops, straight line), and seconds per stop. */
    private static final double WALK_SPEED = 1.2;
    private static final double BUS_SPEED = 6.0;
    private static final int STOP_SECONDS = 30;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** False (and no result) when start or end is missing or the city is not the data set's. */
    public boolean transitSearch(TransitRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null
                || option.from.location == null || option.to.location == null || !LocalPlaces.isCity(option.city)) {
            return false;
        }
        final TransitRouteResult result = plan(gcj(option.from.location), gcj(option.to.location));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static TransitRouteResult plan(double[] from, double[] to) {
        if (LocalPlaces.distance(from[0], from[1], to[0], to[1]) < TOO_NEAR) {
            return new TransitRouteResult(SearchResult.ERRORNO.ST_EN_TOO_NEAR, null);
        }
        Map<String, TransitRouteLine> direct = new LinkedHashMap<>();
        Map<String, TransitRouteLine> changes = new LinkedHashMap<>();
        List<LocalPlaces.BusLine> lines = LocalPlaces.BUS_LINES;
        for (LocalPlaces.BusLine a : lines) {
            List<LocalPlaces.Place> sa = a.stations;
            for (int i = 0; i < sa.size(); i++) {
                double walkIn = walk(from, sa.get(i));
                if (walkIn > WALK_LIMIT) {
                    continue;
                }
                for (int j = i + 1; j < sa.size(); j++) {
                    double walkOut = walk(to, sa.get(j));
                    if (walkOut <= WALK_LIMIT) {
                        List<TransitStep> steps = new ArrayList<>();
                        walkStep(steps, walkIn, sa.get(i).name);
                        busStep(steps, a, i, j);
                        walkStep(steps, walkOut, "终点");
                        keep(direct, number(a), new TransitRouteLine(steps));
                    }
                    // change at station j to another line that passes it
                    for (LocalPlaces.BusLine b : lines) {
                        if (number(b).equals(number(a))) {
                            continue;
                        }
                        List<LocalPlaces.Place> sb = b.stations;
                        int m = sb.indexOf(sa.get(j));
                        for (int n = m + 1; m >= 0 && n < sb.size(); n++) {
                            double walkLast = walk(to, sb.get(n));
                            if (walkLast <= WALK_LIMIT) {
                                List<TransitStep> steps = new ArrayList<>();
                                walkStep(steps, walkIn, sa.get(i).name);
                                busStep(steps, a, i, j);
                                busStep(steps, b, m, n);
                                walkStep(steps, walkLast, "终点");
                                keep(changes, number(a) + "→" + number(b), new TransitRouteLine(steps));
                            }
                        }
                    }
                }
            }
        }
        List<TransitRouteLine> routes = new ArrayList<>(direct.values());
        // a change is only worth listing when it is quicker than riding either of its lines alone
        for (Map.Entry<String, TransitRouteLine> e : changes.entrySet()) {
            boolean quicker = true;
            for (String number : e.getKey().split("→")) {
                TransitRouteLine alone = direct.get(number);
                quicker &= alone == null || e.getValue().getDuration() < alone.getDuration();
            }
            if (quicker) {
                routes.add(e.getValue());
            }
        }
        if (routes.isEmpty()) {
            return new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        Collections.sort(routes, new Comparator<TransitRouteLine>() {
            @Override
            public int compare(TransitRouteLine x, TransitRouteLine y) {
                return Integer.compare(x.getDuration(), y.getDuration());
            }
        });
        return new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR,
                new ArrayList<>(routes.subList(0, Math.min(MAX_ROUTES, routes.size()))));
    }

    private static void keep(Map<String, TransitRouteLine> best, String key, TransitRouteLine route) {
        TransitRouteLine old = best.get(key);
        if (old == null || route.getDuration() < old.getDuration()) {
            best.put(key, route);
        }
    }

    private static void walkStep(List<TransitStep> steps, double metres, String target) {
        int d = (int) Math.round(metres);
        if (d > 0) {
            steps.add(new TransitStep(TransitRouteStepType.WAKLING, "步行" + d + "米到达" + target, null,
                    d, (int) Math.round(d / WALK_SPEED)));
        }
    }

    private static void busStep(List<TransitStep> steps, LocalPlaces.BusLine line, int on, int off) {
        double metres = 0;
        for (int k = on + 1; k <= off; k++) {
            LocalPlaces.Place p = line.stations.get(k - 1);
            LocalPlaces.Place q = line.stations.get(k);
            metres += LocalPlaces.distance(p.latitude, p.longitude, q.latitude, q.longitude);
        }
        int stops = off - on;
        int d = (int) Math.round(metres);
        steps.add(new TransitStep(TransitRouteStepType.BUSLINE,
                "乘坐" + line.name + "，经过" + stops + "站，到达" + line.stations.get(off).name,
                new VehicleInfo(number(line), stops), d, (int) Math.round(d / BUS_SPEED) + stops * STOP_SECONDS));
    }

    /** The line's number without its direction: "1路(A--B)" gives "1路". */
    private static String number(LocalPlaces.BusLine line) {
        int p = line.name.indexOf('(');
        return p < 0 ? line.name : line.name.substring(0, p);
    }

    private static double walk(double[] point, LocalPlaces.Place place) {
        return LocalPlaces.distance(point[0], point[1], place.latitude, place.longitude);
    }

    /** A BD-09 point back in the common (GCJ-02) system of the data set: {latitude, longitude}. */
    private static double[] gcj(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
