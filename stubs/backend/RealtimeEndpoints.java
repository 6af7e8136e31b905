/*
 * Stand-in for the app's backend servers: the real-time bus endpoints of the nextbus (NB) host
 * (lines by name or nearby, stations by name or nearby, a line's stations both ways, bus positions
 * and a station's forecast), of the realtime (RT) and transit-info hosts (unified search, the
 * directions of a line, the lines at a station) and the ads (AD) host's query-page, line/station
 * and merchant adverts. Everything is computed from the seed's bus lines and stations and the bus
 * simulation in State (buses leave the first station every headway minutes, stopMinutes a stop);
 * a line runs both ways on the same timetable, its down direction being its stations reversed.
 * Also the older Volley interfaces (RT /api/bus, AD /api/index), whose parameter values the app
 * encrypts with AES7PaddingUtil; they are decrypted here with the same placeholder key and IV.
 */
package backend;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.jalrorex.data.DataConstant;
import com.jalrorex.data.encrypt.AES;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


class RealtimeEndpoints {

    /** Metres within which a merchant counts as near a station. */
    static final double MERCHANT_RANGE = 500;

    static void register(BackendServer.Routes r) {
        // NB host (BusQueryBaseRespond, data = JSON text)
        r.add("/api/nextbus/busquery/lineQuery", RealtimeEndpoints::lineQuery);
        r.add("/api/nextbus/busquery/nearbyLine", StartEndpoints::homeNearbyLine);
        r.add("/api/nextbus/busquery/nearbyStation", RealtimeEndpoints::nearbyStation);
        r.add("/api/nextbus/busquery/stationQuery", RealtimeEndpoints::stationQuery);
        r.add("/api/nextbus/busquery/lineStation", RealtimeEndpoints::lineStation);
        r.add("/api/nextbus/busquery/busLocation", RealtimeEndpoints::busLocation);
        r.add("/api/nextbus/busquery/stationForecast", RealtimeEndpoints::stationForecast);
        // RT and transit-info hosts (BaseRespond)
        r.add("/m/zxXqLineStationInfo/findLineAndStationInfo", RealtimeEndpoints::searchAll);
        r.add("/m/zxXqLineBaseInfo/findLineDetailByGprsId", RealtimeEndpoints::directions);
        r.add("/m/zxXqLineStationInfo/findLineStationByStationName", RealtimeEndpoints::lineStationsByName);
        r.add("/m/zxXqLineStationInfo/findLineStationByStationId", RealtimeEndpoints::linesByStationId);
        r.add("/m/zxXqLineStationInfo/findLineInfoByStationName", RealtimeEndpoints::lineInfoByStationName);
        r.add("/m/zxXqLineStationInfo/listMcstationinfogs", c -> Reply.respondList(stationNames(c, c.param("name", ""))));
        // AD host (BaseRespond)
        r.add("/f/zxAdvertiseInfo/listPageShuff", c -> Reply.respondList(StartEndpoints.adverts(c, "query")));
        r.add("/f/zxAdvertiseInfo/findLineOrStationListClient", RealtimeEndpoints::lineOrStationAdverts);
        r.add("/f/zxAdvertiseInfo/findZxCustomerInfoByLngLat", RealtimeEndpoints::merchant);
        // the older Volley interfaces of the RT and AD hosts (parameter values AES-encrypted, "m" names the call)
        r.add("/api/bus", RealtimeEndpoints::volleyBus);
        r.add("/api/index", RealtimeEndpoints::volleyIndex);
    }

    // ---- the seed's bus lines ----

    /** The app's company type of a line: "1" for company 00705000002, "2" for 00705000017. */
    static String companyType(JsonObject line) {
        return "00705000017".equals(line.get("company").getAsString()) ? "2" : "1";
    }

    private static String name(JsonObject o) {
        return o.get("name").getAsString();
    }

    /** The stations of a line in one direction ("1" up, "2" down = reversed). */
    private static List<JsonObject> stations(Call c, JsonObject line, String direction) {
        List<JsonObject> s = c.state.stationsOf(line);
        if ("2".equals(direction)) {
            Collections.reverse(s);
        }
        return s;
    }

    /** The bus lines that stop at the station. */
    private static List<JsonObject> linesAt(Call c, JsonObject station) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : c.state.lines("bus")) {
            if (line.getAsJsonArray("stations").contains(station.get("id"))) {
                out.add(line);
            }
        }
        return out;
    }

    /** The served stations whose name contains the words (all of them for ""), in seed order. */
    private static List<JsonObject> stationsNamed(Call c, String words) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : c.state.stations()) {
            if (name(s).contains(words.trim()) && !linesAt(c, s).isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static JsonObject stationNamed(Call c, String name) {
        return name == null ? null : c.state.find("stations", "name", name);
    }

    /** A line as the NB host lists it (lineQuery, line_items). */
    private static JsonObject nbLine(Call c, JsonObject line) {
        List<JsonObject> s = c.state.stationsOf(line);
        JsonObject o = new JsonObject();
        o.addProperty("route_id", line.get("id").getAsString());
        o.addProperty("route_name", name(line));
        o.addProperty("segment_id_up", line.get("upSegment").getAsString());
        o.addProperty("start_station", name(s.get(0)));
        o.addProperty("end_station", name(s.get(s.size() - 1)));
        o.addProperty("start_time", line.get("first").getAsString());
        o.addProperty("end_time", line.get("last").getAsString());
        o.addProperty("bus_company", line.get("company").getAsString());
        return o;
    }

    /** The NB station entry: name, distance ("-1" when unknown) and its lines. */
    private static JsonObject nbStation(Call c, JsonObject station, String distance) {
        JsonArray items = new JsonArray();
        for (JsonObject line : linesAt(c, station)) {
            items.add(nbLine(c, line));
        }
        JsonObject o = new JsonObject();
        o.addProperty("station_name", name(station));
        o.addProperty("station_distance", distance);
        o.add("line_items", items);
        return o;
    }

    /** The line and direction of a segment id: {line, "1"|"2"}, or null. */
    private static Object[] segment(Call c, String segmentId) {
        for (JsonObject line : c.state.lines("bus")) {
            if (line.get("upSegment").getAsString().equals(segmentId)) {
                return new Object[]{line, "1"};
            }
            if (line.get("downSegment").getAsString().equals(segmentId)) {
                return new Object[]{line, "2"};
            }
        }
        return null;
    }

    // ---- NB host ----

    /** Bus lines whose name contains route_name. */
    private static Object lineQuery(Call c) {
        String words = c.param("route_name", "").trim();
        JsonArray found = new JsonArray();
        for (JsonObject line : c.state.lines("bus")) {
            if (!words.isEmpty() && name(line).contains(words)) {
                found.add(nbLine(c, line));
            }
        }
        return Reply.busQuery(found);
    }

    /** Stations within range metres of (latitude, longitude), nearest first, with their lines. */
    private static Object nearbyStation(Call c) {
        final double lat = c.number("latitude", Double.NaN);
        final double lng = c.number("longitude", Double.NaN);
        double range = c.number("range", 500);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return Reply.busQueryFail("1001", "缺少位置参数");
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject s : stationsNamed(c, "")) {
            if (State.distance(s, lat, lng) <= range) {
                near.add(s);
            }
        }
        near.sort(Comparator.comparingDouble(s -> State.distance(s, lat, lng)));
        JsonArray out = new JsonArray();
        for (JsonObject s : near) {
            out.add(nbStation(c, s, String.valueOf(Math.round(State.distance(s, lat, lng)))));
        }
        return Reply.busQuery(out);
    }

    /** Stations whose name contains station_name, with their lines (no position, so no distance). */
    private static Object stationQuery(Call c) {
        String words = c.param("station_name", "").trim();
        JsonArray out = new JsonArray();
        if (!words.isEmpty()) {
            for (JsonObject s : stationsNamed(c, words)) {
                out.add(nbStation(c, s, "-1"));
            }
        }
        return Reply.busQuery(out);
    }

    /** Both directions of line route_id, each with its stations, their first/last bus times and positions. */
    private static Object lineStation(Call c) {
        JsonObject line = c.state.line(c.param("route_id", ""));
        if (line == null || !"bus".equals(line.get("kind").getAsString())) {
            return Reply.busQueryFail("1002", "线路不存在");
        }
        int first = State.minutes(line.get("first").getAsString());
        int last = State.minutes(line.get("last").getAsString());
        int perStop = line.get("stopMinutes").getAsInt();
        JsonArray out = new JsonArray();
        for (String direction : new String[]{"1", "2"}) {
            List<JsonObject> s = stations(c, line, direction);
            JsonArray items = new JsonArray();
            for (int i = 0; i < s.size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("station_name", name(s.get(i)));
                item.addProperty("station_id", s.get(i).get("id").getAsString());
                item.addProperty("start_time", State.hhmm(first + i * perStop));
                item.addProperty("end_time", State.hhmm(last + i * perStop));
                item.addProperty("naming", "");
                item.addProperty("link_url", "");
                item.addProperty("img_src", "");
                item.addProperty("longitude", s.get(i).get("lng").getAsDouble());
                item.addProperty("latitude", s.get(i).get("lat").getAsDouble());
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("direction", direction);
            o.addProperty("segment_id", line.get("1".equals(direction) ? "upSegment" : "downSegment").getAsString());
            o.addProperty("route_name", name(line));
            o.addProperty("start_time", line.get("first").getAsString());
            o.addProperty("end_time", line.get("last").getAsString());
            o.addProperty("start_station", name(s.get(0)));
            o.addProperty("end_station", name(s.get(s.size() - 1)));
            o.add("station_items", items);
            out.add(o);
        }
        return Reply.busQuery(out);
    }

    /** The buses running on segment_id now: the station each has reached and when. */
    private static Object busLocation(Call c) {
        Object[] seg = segment(c, c.param("segment_id", ""));
        if (seg == null) {
            return Reply.busQueryFail("1002", "线路不存在");
        }
        JsonObject line = (JsonObject) seg[0];
        List<JsonObject> s = stations(c, line, (String) seg[1]);
        int now = c.state.minuteOfDay();
        int first = State.minutes(line.get("first").getAsString());
        int last = State.minutes(line.get("last").getAsString());
        int headway = line.get("headway").getAsInt();
        int perStop = line.get("stopMinutes").getAsInt();
        JsonArray out = new JsonArray();
        int k = 0;
        for (int dep = first; dep <= last && dep <= now; dep += headway, k++) {
            int at = (now - dep) / perStop;
            if (at < s.size()) {
                JsonObject bus = new JsonObject();
                bus.addProperty("arrive_stationId", s.get(at).get("id").getAsString());
                bus.addProperty("arrive_time", State.hhmm(dep + at * perStop) + ":00");
                bus.addProperty("bus_name", "苏B" + line.get("id").getAsString() + String.format("%02d", k % 100));
                // fuller at the busy hours
                bus.addProperty("crowdIn_car", (now >= 420 && now < 540) || (now >= 1020 && now < 1140) ? "3" : "1");
                out.add(bus);
            }
        }
        return Reply.busQuery(out);
    }

    /** For station_id on segment_id: stops until the nearest bus arrives, or the next departure ("0" = ended). */
    private static Object stationForecast(Call c) {
        Object[] seg = segment(c, c.param("segment_id", ""));
        if (seg == null) {
            return Reply.busQueryFail("1002", "线路不存在");
        }
        JsonObject line = (JsonObject) seg[0];
        List<JsonObject> s = stations(c, line, (String) seg[1]);
        int index = -1;
        for (int i = 0; i < s.size(); i++) {
            if (s.get(i).get("id").getAsString().equals(c.param("station_id", ""))) {
                index = i;
            }
        }
        if (index < 0) {
            return Reply.busQueryFail("1003", "站点不在该线路上");
        }
        int now = c.state.minuteOfDay();
        int stops = c.state.stopsAway(line, index, now);
        JsonObject o = new JsonObject();
        o.addProperty("route_name", name(line));
        o.addProperty("start_time", line.get("first").getAsString());
        o.addProperty("end_time", line.get("last").getAsString());
        o.addProperty("forecast_num", String.valueOf(stops));
        o.addProperty("departure_time", stops < 0 ? c.state.nextDeparture(line, now) : "");
        return Reply.busQuery(o);
    }

    // ---- RT and transit-info hosts ----

    /** SearchLineHistoryBean of a line: both its segments in lineid ("up,down"). */
    private static JsonObject searchLine(JsonObject line) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name(line));
        o.addProperty("lineid", line.get("upSegment").getAsString() + "," + line.get("downSegment").getAsString());
        o.addProperty("gprsid", line.get("id").getAsString());
        o.addProperty("companyType", companyType(line));
        return o;
    }

    private static List<String> stationNames(Call c, String words) {
        List<String> out = new ArrayList<>();
        if (!words.trim().isEmpty()) {
            for (JsonObject s : stationsNamed(c, words)) {
                out.add(name(s));
            }
        }
        return out;
    }

    /** SearchAllBean: the bus lines and the stations whose names contain name. */
    private static Object searchAll(Call c) {
        String words = c.param("name", "").trim();
        JsonArray lines = new JsonArray();
        for (JsonObject line : c.state.lines("bus")) {
            if (!words.isEmpty() && name(line).contains(words)) {
                lines.add(searchLine(line));
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("lineList", lines);
        detail.add("stationList", Reply.tree(stationNames(c, words)));
        return Reply.respond(detail);
    }

    /** The two directions of line gprsId as HistoryLine (type "1" by segment id, type "2" by dir). */
    private static Object directions(Call c) {
        JsonObject line = c.state.line(c.param("gprsId", ""));
        List<JsonObject> out = new ArrayList<>();
        if (line != null && "bus".equals(line.get("kind").getAsString())) {
            String type = companyType(line);
            for (String direction : new String[]{"1", "2"}) {
                List<JsonObject> s = stations(c, line, direction);
                JsonObject o = new JsonObject();
                o.addProperty("name", name(line));
                o.addProperty("companyType", type);
                o.addProperty("gprsId", line.get("id").getAsString());
                String segment = line.get("1".equals(direction) ? "upSegment" : "downSegment").getAsString();
                o.addProperty("1".equals(type) ? "segmentID" : "dir", "1".equals(type) ? segment : direction);
                o.addProperty("startStationName", name(s.get(0)));
                o.addProperty("endStationName", name(s.get(s.size() - 1)));
                o.addProperty("time", "首" + line.get("first").getAsString() + " - 末" + line.get("last").getAsString());
                out.add(o);
            }
        }
        return Reply.respondList(out);
    }

    /** LineListBean of a line at a station (the stop map's pins). */
    private static JsonObject lineAt(JsonObject station, JsonObject line) {
        JsonObject o = new JsonObject();
        o.addProperty("stationName", name(station));
        o.addProperty("lat", station.get("lat").getAsDouble());
        o.addProperty("lng", station.get("lng").getAsDouble());
        o.addProperty("lineName", name(line));
        o.addProperty("companyType", companyType(line));
        o.addProperty("segmentID", line.get("upSegment").getAsString() + "," + line.get("downSegment").getAsString());
        o.addProperty("gprsid", line.get("id").getAsString());
        return o;
    }

    /** One LineListBean per bus line at the station named stationName. */
    private static Object lineStationsByName(Call c) {
        JsonObject station = stationNamed(c, c.param("stationName"));
        List<JsonObject> out = new ArrayList<>();
        if (station != null) {
            for (JsonObject line : linesAt(c, station)) {
                out.add(lineAt(station, line));
            }
        }
        return Reply.respondList(out);
    }

    /**
     * The lines of company type companyType (all when absent) at station id, packed in one
     * LineListBean: names, types and ids joined by ",", each line's "up,down" segments by ";".
     */
    private static Object linesByStationId(Call c) {
        JsonObject station = c.state.station(c.param("id", ""));
        if (station == null) {
            return Reply.respondFail("1003", "站点不存在");
        }
        String type = c.param("companyType", "");
        List<String> names = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<String> segments = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonObject line : linesAt(c, station)) {
            if (type.isEmpty() || type.equals(companyType(line))) {
                names.add(name(line));
                types.add(companyType(line));
                segments.add(line.get("upSegment").getAsString() + "," + line.get("downSegment").getAsString());
                ids.add(line.get("id").getAsString());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("stationName", name(station));
        o.addProperty("lat", station.get("lat").getAsDouble());
        o.addProperty("lng", station.get("lng").getAsDouble());
        o.addProperty("lineName", String.join(",", names));
        o.addProperty("companyType", String.join(",", types));
        o.addProperty("segmentID", String.join(";", segments));
        o.addProperty("gprsid", String.join(",", ids));
        return Reply.respond(o);
    }

    /** SearchLineHistoryBean of each bus line at the station named stationName. */
    private static Object lineInfoByStationName(Call c) {
        JsonObject station = stationNamed(c, c.param("stationName"));
        List<JsonObject> out = new ArrayList<>();
        if (station != null) {
            for (JsonObject line : linesAt(c, station)) {
                out.add(searchLine(line));
            }
        }
        return Reply.respondList(out);
    }

    // ---- AD host ----

    /**
     * LineAdvertBean: the seed's "line" adverts of line gprsId, or its "station" adverts of
     * stationName, whichever the call names.
     */
    private static Object lineOrStationAdverts(Call c) {
        String gprsId = c.param("gprsId");
        String stationName = c.param("stationName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : StartEndpoints.adverts(c, gprsId != null ? "line" : "station")) {
            String key = gprsId != null ? "gprsId" : "stationName";
            String want = gprsId != null ? gprsId : stationName;
            if (want != null && want.equals(a.get(key).getAsString())) {
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("advertiseName", a.get("name"));
                o.add("advertiseType", a.get("advertiseType"));
                o.add("advertiseUrl", a.get("linkUrl"));
                o.add("imgUrl", a.get("imgUrl"));
                o.add("shareImgUrl", a.get("shareImgUrl"));
                o.add("shareTitle", a.get("shareTitle"));
                o.add("shareContent", a.get("shareContent"));
                out.add(o);
            }
        }
        return Reply.respondList(out);
    }

    /** MerchantsBean: the seed's "merchant" advert nearest (lat, lng) within MERCHANT_RANGE; none = null detail. */
    private static Object merchant(Call c) {
        double lat = c.number("lat", Double.NaN);
        double lng = c.number("lng", Double.NaN);
        JsonObject best = null;
        double bestDistance = MERCHANT_RANGE;
        for (JsonObject a : StartEndpoints.adverts(c, "merchant")) {
            double d = State.distance(a, lat, lng);
            if (d <= bestDistance) {
                bestDistance = d;
                best = a;
            }
        }
        if (best == null) {
            return Reply.respond(null);
        }
        JsonObject o = new JsonObject();
        o.add("id", best.get("id"));
        o.add("customerName", best.get("name"));
        o.add("customerUrl", best.get("linkUrl"));
        o.add("indexImgUrl", best.get("imgUrl"));
        o.add("address", best.get("address"));
        o.add("delFlag", best.get("softType"));
        o.add("shareImgUrl", best.get("shareImgUrl"));
        o.add("shareTitle", best.get("shareTitle"));
        o.add("shareContent", best.get("shareContent"));
        return Reply.respond(o);
    }

    // ---- Volley interfaces ----

    /**
     * A parameter as the app sent it before encryption (AES7PaddingUtil: AES/CBC with the same
     * placeholder key and IV, padded by AES.paddingContent, Base64); null if absent or not decryptable.
     */
    static String plain(Call c, String name) {
        String value = c.param(name);
        if (value == null) {
            return null;
        }
        try {
            byte[] b = new AES().decrypt(Base64.decode(value, Base64.NO_WRAP), DataConstant.KEY.getBytes());
            int n = b.length == 0 ? 0 : b[b.length - 1];
            boolean padded = n > 0 && n < 16;
            for (int i = 1; padded && i <= n; i++) {
                padded = b[b.length - i] == n;
            }
            return new String(b, 0, padded ? b.length - n : b.length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The Volley interfaces' answer: error "1" with the result, else error "0" and a message. */
    private static JsonObject volley(Object result, String fail) {
        JsonObject o = new JsonObject();
        o.addProperty("error", fail == null ? "1" : "0");
        o.add("result", Reply.tree(fail == null ? result : ""));
        if (fail != null) {
            o.addProperty("msg", fail);
        }
        return o;
    }

    /** RT /api/bus: m=line_nearby (lines near a Baidu point) or m=bus_live (a stop's next bus). */
    private static Object volleyBus(Call c) {
        String m = plain(c, "m");
        if ("line_nearby".equals(m)) {
            return lineNearby(c);
        }
        if ("bus_live".equals(m)) {
            return busLive(c);
        }
        return volley(null, "参数错误");
    }

    /**
     * AroundRoute list: each bus line with a stop within radius metres of (lat_baidu, lng_baidu),
     * nearest first; its stop_list holds, per direction, the stop nearest the point.
     */
    private static Object lineNearby(Call c) {
        double latB;
        double lngB;
        double radius;
        try {
            latB = Double.parseDouble(plain(c, "lat_baidu"));
            lngB = Double.parseDouble(plain(c, "lng_baidu"));
            radius = Double.parseDouble(plain(c, "radius"));
        } catch (RuntimeException e) {
            return volley(null, "缺少位置参数");
        }
        // Baidu (BD-09) back to the map's own coordinates, the inverse of the app's converter
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lngB - 0.0065;
        double y = latB - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        final double lat = z * Math.sin(theta);
        final double lng = z * Math.cos(theta);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject line : c.state.lines("bus")) {
            JsonArray stops = new JsonArray();
            double nearest = Double.MAX_VALUE;
            for (String direction : new String[]{"1", "2"}) {
                List<JsonObject> s = stations(c, line, direction);
                int best = -1;
                for (int i = 0; i < s.size(); i++) {
                    double d = State.distance(s.get(i), lat, lng);
                    if (d <= radius && (best < 0 || d < State.distance(s.get(best), lat, lng))) {
                        best = i;
                    }
                }
                if (best >= 0) {
                    nearest = Math.min(nearest, State.distance(s.get(best), lat, lng));
                    JsonObject stop = new JsonObject();
                    stop.addProperty("stop_name", name(s.get(best)));
                    stop.addProperty("stop_start", name(s.get(0)));
                    stop.addProperty("stop_end", name(s.get(s.size() - 1)));
                    stop.addProperty("stop_seq", String.valueOf(best + 1));
                    stop.addProperty("line_code", line.get("1".equals(direction) ? "upSegment" : "downSegment").getAsString());
                    stop.addProperty("direction", direction);
                    stop.addProperty("time_start_end", line.get("first").getAsString() + "-" + line.get("last").getAsString());
                    stops.add(stop);
                }
            }
            if (stops.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("line_id", line.get("id").getAsString());
                o.addProperty("line_title", name(line));
                o.add("stop_list", stops);
                o.addProperty("distance", nearest);
                found.add(o);
            }
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        for (JsonObject o : found) {
            o.remove("distance");
        }
        return volley(found, null);
    }

    /** The next bus at stop stop_seq (1 = first) of segment line_code, in the home page's words. */
    private static Object busLive(Call c) {
        Object[] seg = segment(c, String.valueOf(plain(c, "line_code")));
        int index;
        try {
            index = Integer.parseInt(plain(c, "stop_seq")) - 1;
        } catch (RuntimeException e) {
            index = -1;
        }
        if (seg == null || index < 0 || index >= stations(c, (JsonObject) seg[0], (String) seg[1]).size()) {
            return volley(null, "线路不存在");
        }
        JsonObject line = (JsonObject) seg[0];
        int now = c.state.minuteOfDay();
        int stops = c.state.stopsAway(line, index, now);
        String next = c.state.nextDeparture(line, now);
        return volley(stops == 0 ? "车已进站" : stops > 0 ? "离我" + stops + "站"
                : "0".equals(next) ? "今日已收班" : "预计" + next + "发车", null);
    }

    /**
     * AD /api/index, m=index: the home page's banners (index_ad), tiles (index_class: the seed's
     * "button" adverts) and news (news_list); no recommended news (news_tj).
     */
    private static Object volleyIndex(Call c) {
        if (!"index".equals(plain(c, "m"))) {
            return volley(null, "参数错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", "1");
        o.add("index_ad", homeItems(c, "banner", false));
        o.add("news_tj", new JsonArray());
        o.add("news_list", homeItems(c, "news", true));
        o.add("index_class", homeItems(c, "button", false));
        return o;
    }

    /** HomeClass (title, index_pic, url) of the seed's adverts of a place; NewsDetail adds class_name. */
    private static JsonArray homeItems(Call c, String place, boolean news) {
        JsonArray out = new JsonArray();
        for (JsonObject a : StartEndpoints.adverts(c, place)) {
            JsonObject o = new JsonObject();
            o.add("title", a.get("name"));
            if (news) {
                o.add("class_name", a.get("softType"));
            }
            o.add("index_pic", a.get("imgUrl"));
            o.add("url", a.get("linkUrl"));
            out.add(o);
        }
        return out;
    }
}
