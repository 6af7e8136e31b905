/*
 * Stand-in for the app's backend servers: the custom-bus endpoints of the data host. Special (专线),
 * school (校园) and enterprise lines with their sales calendars, hot-point and address search,
 * ticket orders and their payment request, campus passenger checks, enterprise bookings, plan
 * requests and commute questionnaires, crowd-sourced sign-ups and route proposals.
 * Lines, classes and seats are in seed.json; the sale windows, seats taken by other riders, hot
 * points, campus white list and the enterprise are in customBus.json beside this class.
 *
 * Orders are made in state.list("orders") in the record OrderEndpoints describes (one record per
 * date or month, class and passenger; orderMainCode groups the records of one purchase).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class CustomBusEndpoints {

    private static JsonObject seed;

    static void register(BackendServer.Routes r) {
        // browse and search
        r.add("/route/f/zxRoute/findRecommendRouteForCustomList", c -> Reply.beanList(lineRows(c, "special")));
        r.add("/route/f/zxRoute/findRecommendRouteForCampusList", c -> Reply.beanList(lineRows(c, "school")));
        r.add("/route/f/zxRoute/findRouteListPage_v3", CustomBusEndpoints::routePage);
        r.add("/route/f/zxRoute/findHotPoint", CustomBusEndpoints::hotPoints);
        r.add("/route/f/zxRoute/findRouteListByHotPoint_v3", CustomBusEndpoints::routesByHotPoint);
        r.add("/route/f/zxRoute/findRouteListByRouteType", CustomBusEndpoints::routesByType);
        // special and school tickets
        r.add("/route/f/zxRoute/findPurchaseCustomTicketDetail", c -> saleDetail(c, "special"));
        r.add("/route/f/zxRoute/findPurchaseCampusTicketDetail", c -> saleDetail(c, "school"));
        r.addWithToken("/order/f/order/zxOrder/save_v3", CustomBusEndpoints::generateOrder);
        r.addWithToken("/order/f/zxOrderPay/save", CustomBusEndpoints::payOrder);
        r.addWithToken("/order/f/zxOrderPay/search", CustomBusEndpoints::searchOrderPay);
        r.addWithToken("/route/f/zxRoute/saveAddClassesApply_v2", CustomBusEndpoints::addCarApply);
        r.add("/route/f/zxRoute/findCampusHintContent", c -> Reply.bean(str(seed().getAsJsonObject("campus"), "hint")));
        r.add("/route/f/zxRoute/findCampusQQGroupAndContact", CustomBusEndpoints::campusContact);
        r.addWithToken("/user/f/zxUserCampusWhiteRoute/confrimWhiteInfo", CustomBusEndpoints::verifyPassenger);
        // enterprise lines
        r.addWithToken("/route/f/zxRoute/getAllRouteForEnterprise", CustomBusEndpoints::enterpriseLines);
        r.addWithToken("/route/f/zxRoute/findPurchaseEnterpriseTicketDetail", c -> saleDetail(c, "company"));
        r.addWithToken("/route/f/zxRouteClasses/findByRouteIdAndSaleDateMonth", CustomBusEndpoints::enterpriseCalendar);
        r.addWithToken("/other/f/zxEnterpriseReserve/save_v3", CustomBusEndpoints::enterpriseBook);
        r.add("/demand/f/zxEnterpriseDemand/saveEndemand", CustomBusEndpoints::planRequest);
        r.addWithToken("/other/f/zxEnterpriseOfficeArea/officeAreaAndWorkTimeList", CustomBusEndpoints::officeAreas);
        r.addWithToken("/demand/f/zxEnterpriseWokerDemand/save", CustomBusEndpoints::questionnaire);
        r.addWithToken("/route/f/zxRouteClasses/getAllCorwdRouteClasses_v3", c -> Reply.bean(crowdRows(c, true, null)));
        // crowd-sourced lines and proposals
        r.add("/route/f/zxRoute/findCrowdList_v3", c -> Reply.bean(crowdRows(c, false, c.param("hotPointId"))));
        r.add("/route/f/zxRoute/crowdDetailInfo", CustomBusEndpoints::crowdDetail);
        r.addWithToken("/route/f/zxRoute/saveRouteCrowd", CustomBusEndpoints::signUp);
        r.add("/route/f/zxRoute/findBeforeSaveFillDemand_v3", CustomBusEndpoints::proposalMatches);
        r.addWithToken("/route/f/zxRoute/saveFillDemand", CustomBusEndpoints::propose);
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = CustomBusEndpoints.class.getResourceAsStream("customBus.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("backend/customBus.json is not on the class path", e);
            }
        }
        return seed;
    }

    private static String str(JsonObject o, String key) {
        return OrderEndpoints.str(o, key);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonObject ok(String message) {
        JsonObject answer = Reply.bean(null);
        answer.addProperty("userMessage", message);
        return answer;
    }

    // ---- lines ----

    /** The app's route type of a line: "1" special, "2" school, "3" enterprise, "0" crowd-sourced. */
    private static String routeType(JsonObject line) {
        switch (str(line, "kind")) {
            case "special":
                return "1";
            case "school":
                return "2";
            case "company":
                return "3";
            default:
                return "0";
        }
    }

    private static String kindOf(String routeType) {
        switch (routeType) {
            case "2":
                return "school";
            case "3":
                return "company";
            case "0":
                return "crowd";
            default:
                return "special";
        }
    }

    private static List<JsonObject> classes(JsonObject line) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray("classes")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject classOf(Call c, String classesId) {
        for (JsonObject line : c.state.lines()) {
            if (line.has("classes")) {
                for (JsonObject cls : classes(line)) {
                    if (classesId.equals(str(cls, "id"))) {
                        return cls;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject lineOfClass(Call c, String classesId) {
        for (JsonObject line : c.state.lines()) {
            if (line.has("classes")) {
                for (JsonObject cls : classes(line)) {
                    if (classesId.equals(str(cls, "id"))) {
                        return line;
                    }
                }
            }
        }
        return null;
    }

    /** The stations a class rides in order: a "back" class rides the line the other way. */
    private static List<JsonObject> stationsOf(Call c, JsonObject line, JsonObject cls) {
        List<JsonObject> stations = c.state.stationsOf(line);
        if (cls != null && cls.has("back") && cls.get("back").getAsBoolean()) {
            java.util.Collections.reverse(stations);
        }
        return stations;
    }

    private static int perStop() {
        return seed().get("minutesPerStop").getAsInt();
    }

    /** A class or trip time as the app reads it: "HHmm" (TimeUtil.substring shows "0730" as "07:30"). */
    private static String appTime(int minutes) {
        return String.format("%02d%02d", minutes / 60, minutes % 60);
    }

    /** Times at each station of a class ("HH:mm,HH:mm,..."). */
    private static String stationTimes(List<JsonObject> stations, JsonObject cls) {
        List<String> times = new ArrayList<>();
        int start = State.minutes(str(cls, "time"));
        for (int i = 0; i < stations.size(); i++) {
            times.add(State.hhmm(start + i * perStop()));
        }
        return String.join(",", times);
    }

    private static String names(List<JsonObject> stations, String separator) {
        List<String> names = new ArrayList<>();
        for (JsonObject s : stations) {
            names.add(str(s, "name"));
        }
        return String.join(separator, names);
    }

    /** One row of a line list (SpecialLineBean, SpecialQueryBean.ListBean, TrimLineDetailBean, ...). */
    private static JsonObject lineRow(Call c, JsonObject line) {
        JsonObject cls = classes(line).get(0);
        List<JsonObject> stations = stationsOf(c, line, cls);
        JsonObject row = new JsonObject();
        row.addProperty("routeId", str(line, "id"));
        row.addProperty("routeNo", str(line, "name"));
        row.addProperty("classesId", str(cls, "id"));
        row.addProperty("onStationId", str(stations.get(0), "id"));
        row.addProperty("onStationName", str(stations.get(0), "name"));
        row.addProperty("offStationId", str(stations.get(stations.size() - 1), "id"));
        row.addProperty("offStationName", str(stations.get(stations.size() - 1), "name"));
        row.addProperty("salePrice", str(line, "price"));
        // the tag the list rows show: 收藏 for a line the caller collected, else 新线
        row.addProperty("recommendRouteType", collected(c, str(line, "id")) ? "收藏" : "新线");
        row.addProperty("needTime", (stations.size() - 1) * perStop());
        int start = State.minutes(str(cls, "time"));
        row.addProperty("vehTime", start / 60 * 100 + start % 60);
        row.addProperty("vehTimeStr", str(cls, "time"));
        row.addProperty("isCrowd", "crowd".equals(str(line, "kind")) ? "1" : "0");
        return row;
    }

    private static List<JsonObject> lineRows(Call c, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : c.state.lines(kind)) {
            rows.add(lineRow(c, line));
        }
        return rows;
    }

    /** A place sent as "lng,lat" (either order; in this city the longitude is the larger number), or null. */
    private static double[] place(String lngLat) {
        if (lngLat == null || !lngLat.contains(",")) {
            return null;
        }
        try {
            String[] p = lngLat.split(",");
            double a = Double.parseDouble(p[0].trim());
            double b = Double.parseDouble(p[1].trim());
            return a > b ? new double[]{b, a} : new double[]{a, b};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Index of the first station of the list within the search radius of the place, from {@code from}; -1 if none. */
    private static int near(List<JsonObject> stations, double[] latLng, int from) {
        double radius = seed().get("searchRadius").getAsDouble();
        for (int i = from; i < stations.size(); i++) {
            if (State.distance(stations.get(i), latLng[0], latLng[1]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    /** Whether a line rides from near {@code on} to near {@code off} (either may be absent, not both). */
    private static boolean rides(Call c, JsonObject line, double[] on, double[] off) {
        List<JsonObject> stations = c.state.stationsOf(line);
        int i = on == null ? 0 : near(stations, on, 0);
        if (i < 0) {
            return false;
        }
        return off == null || near(stations, off, on == null ? 0 : i + 1) >= 0;
    }

    /** A page of SpecialQueryBean / LinsListBean: the lines of a type, near the start and end when they are sent. */
    private static Object routePage(Call c) {
        String kind = kindOf(c.param("routeType", "1"));
        double[] on = place(c.param("onLngLat"));
        double[] off = place(c.param("offLngLat"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : c.state.lines(kind)) {
            if ((on == null && off == null) || rides(c, line, on, off)) {
                rows.add(lineRow(c, line));
            }
        }
        JsonObject page = pageOf(c, rows);
        page.addProperty("total", String.valueOf(rows.size()));
        return Reply.bean(page);
    }

    private static JsonObject pageOf(Call c, List<JsonObject> all) {
        int rows = Math.max(1, (int) c.number("rows", 10));
        int page = Math.max(1, (int) c.number("page", 1));
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        JsonObject o = new JsonObject();
        o.addProperty("isFirstPage", page == 1);
        o.addProperty("isLastPage", to >= all.size());
        o.addProperty("hasNextPage", to < all.size());
        o.addProperty("pageNum", page);
        o.addProperty("pageSize", rows);
        o.addProperty("size", to - from);
        o.add("list", Reply.tree(new ArrayList<>(all.subList(from, to))));
        return o;
    }

    private static Object hotPoints(Call c) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("hotPoints")) {
            JsonObject p = new JsonObject();
            p.addProperty("hotPointId", str(e.getAsJsonObject(), "hotPointId"));
            p.addProperty("hotPointName", str(e.getAsJsonObject(), "hotPointName"));
            points.add(p);
        }
        return Reply.beanList(points);
    }

    private static JsonObject hotPoint(String id) {
        for (JsonElement e : seed().getAsJsonArray("hotPoints")) {
            if (str(e.getAsJsonObject(), "hotPointId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether a line stops at the station of the hot point. */
    private static boolean passes(JsonObject line, JsonObject hotPoint) {
        for (JsonElement s : line.getAsJsonArray("stations")) {
            if (s.getAsString().equals(str(hotPoint, "station"))) {
                return true;
            }
        }
        return false;
    }

    /** Special/SchoolListByHotPointBean: a page of the lines of a type that stop at the hot point. */
    private static Object routesByHotPoint(Call c) {
        JsonObject hot = hotPoint(c.param("hotPointId", ""));
        List<JsonObject> rows = new ArrayList<>();
        if (hot != null) {
            for (JsonObject line : c.state.lines(kindOf(c.param("routeType", "1")))) {
                if (passes(line, hot)) {
                    rows.add(lineRow(c, line));
                }
            }
        }
        return Reply.bean(pageOf(c, rows));
    }

    /** QueryLineBean list: the lines of a type whose name holds the words typed (routeNo). */
    private static Object routesByType(Call c) {
        String words = c.param("routeNo", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : c.state.lines(kindOf(c.param("routeType", "1")))) {
            if (str(line, "name").contains(words)) {
                JsonObject row = lineRow(c, line);
                row.addProperty("title", str(line, "name"));
                row.addProperty("dataType", 0);
                rows.add(row);
            }
        }
        return Reply.beanList(rows);
    }

    // ---- sales calendar ----

    /** The days tickets are sold for: from tomorrow, saleDays days. */
    private static List<String> saleDays() {
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= seed().get("saleDays").getAsInt(); i++) {
            days.add(LocalDate.now().plusDays(i).toString());
        }
        return days;
    }

    /** The months school tickets are sold for: the month of tomorrow and the next ones. */
    private static List<String> saleMonths() {
        List<String> months = new ArrayList<>();
        YearMonth first = YearMonth.from(LocalDate.now().plusDays(1));
        for (int i = 0; i < seed().get("schoolMonths").getAsInt(); i++) {
            months.add(first.plusMonths(i).toString());
        }
        return months;
    }

    private static boolean live(JsonObject order) {
        String status = str(order, "orderStatus");
        return !status.equals("3") && !status.equals("4");
    }

    /** Seats of a class taken on a day ("yyyy-MM-dd") or in a month ("yyyy-MM"): other riders' and the orders'. */
    private static int taken(Call c, String classesId, String period) {
        int n = 0;
        for (JsonElement e : seed().getAsJsonArray("taken")) {
            JsonObject t = e.getAsJsonObject();
            if (classesId.equals(str(t, "classesId")) && t.has("day")
                    && LocalDate.now().plusDays(t.get("day").getAsInt()).toString().startsWith(period)) {
                n += t.get("count").getAsInt();
            }
        }
        for (JsonObject o : c.state.list("orders")) {
            if (classesId.equals(str(o, "classesId")) && str(o, "saleDate").startsWith(period) && live(o)) {
                n++;
            }
        }
        return n;
    }

    private static boolean bought(Call c, String classesId, String period) {
        if (c.user() == null) {
            return false;
        }
        for (JsonObject o : c.state.list("orders")) {
            if (c.user().equals(str(o, "phone")) && classesId.equals(str(o, "classesId"))
                    && str(o, "saleDate").startsWith(period) && live(o)) {
                return true;
            }
        }
        return false;
    }

    /** One cell of the calendar (ClassesAndSaleTicketClientsBean): a class on a day or in a month. */
    private static JsonObject cell(Call c, JsonObject line, JsonObject cls, String period, boolean month) {
        int seats = cls.get("seats").getAsInt();
        int taken = Math.min(seats, taken(c, str(cls, "id"), period));
        boolean mine = bought(c, str(cls, "id"), period);
        List<JsonObject> stations = stationsOf(c, line, cls);
        JsonObject o = new JsonObject();
        // an enterprise line is booked by its run of a day: "classId_yyyy-MM-dd"
        o.addProperty("classesId", "company".equals(str(line, "kind")) ? str(cls, "id") + "_" + period : str(cls, "id"));
        o.addProperty("routeId", str(line, "id"));
        o.addProperty("saleDate", month ? period + "-01" : period);
        o.addProperty("saleDateMonth", month ? period : period.substring(0, 7));
        o.addProperty("startTime", appTime(State.minutes(str(cls, "time"))));
        o.addProperty("endTime", appTime(State.minutes(str(cls, "time")) + (stations.size() - 1) * perStop()));
        o.addProperty("stationTimes", stationTimes(stations, cls));
        o.addProperty("salePrice", str(line, "price"));
        o.addProperty("ticketCount", seats);
        o.addProperty("saledTicket", taken);
        o.addProperty("surplusTicket", seats - taken);
        o.addProperty("isBuyTicket", mine ? "1" : "0");
        // enterprise days: 2 booked by the caller, 3 can be booked, 4 no seat left
        o.addProperty("isEnterpriseSaleDate", mine ? "2" : seats > taken ? "3" : "4");
        return o;
    }

    /** Special/SchoolBuyMapBean (one per line, in the list): the line, its stations and the calendar of each class. */
    private static Object saleDetail(Call c, String kind) {
        JsonObject line = c.state.line(c.param("routeId", ""));
        if (line == null || !kind.equals(str(line, "kind"))) {
            return Reply.beanFail("666", "该线路暂未售票");
        }
        boolean school = kind.equals("school");
        List<String> periods = school ? saleMonths() : saleDays();
        List<JsonObject> stations = c.state.stationsOf(line);
        List<String> ids = new ArrayList<>();
        List<String> lngLats = new ArrayList<>();
        List<String> holidays = new ArrayList<>();
        for (JsonObject s : stations) {
            ids.add(str(s, "id"));
            lngLats.add(str(s, "lng") + "," + str(s, "lat"));
        }
        for (String ignored : periods) {
            holidays.add("0");
        }
        JsonObject row = lineRow(c, line);
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"routeId", "routeNo", "salePrice", "onStationId", "onStationName", "offStationId", "offStationName"}) {
            bean.add(key, row.get(key));
        }
        bean.addProperty("backRouteId", "");
        bean.addProperty("routeInteriorCode", str(line, "id"));
        bean.addProperty("bookingDateStrs", String.join(",", periods));
        bean.addProperty("bookingTime", "");
        bean.addProperty("isHoliday", String.join(",", holidays));
        bean.addProperty("payType", str(seed(), "payTypes"));
        bean.addProperty("saleDesrc", school ? str(seed().getAsJsonObject("campus"), "hint") : "");
        bean.addProperty("discountMoney", "0");
        bean.addProperty("stationIds", String.join(";", ids));
        bean.addProperty("stationNames", names(stations, "->"));
        bean.addProperty("stationLngLat", String.join(";", lngLats));
        bean.addProperty("routeGps", String.join(";", lngLats));
        bean.addProperty("isCl", collected(c, str(line, "id")) ? "1" : "0");
        bean.addProperty("qqgroup", "");
        bean.addProperty("qqgroupKey", "");
        if (school) {
            bean.addProperty("typeIsSchool", "1");
        }
        JsonArray byClass = new JsonArray();
        for (JsonObject cls : classes(line)) {
            JsonObject one = new JsonObject();
            one.addProperty("classesId", str(cls, "id"));
            one.addProperty("departureTime", appTime(State.minutes(str(cls, "time"))));
            one.addProperty("stationTimes", stationTimes(stationsOf(c, line, cls), cls));
            JsonArray cells = new JsonArray();
            for (String period : periods) {
                cells.add(cell(c, line, cls, period, school));
            }
            one.add("classesAndSaleTicketClients", cells);
            byClass.add(one);
        }
        bean.add("startTimeClassesAndSaleTicketClients", byClass);
        List<JsonObject> list = new ArrayList<>();
        list.add(bean);
        return Reply.beanList(list);
    }

    private static boolean collected(Call c, String routeId) {
        if (c.user() == null) {
            return false;
        }
        for (JsonObject o : c.state.list("collections")) {
            if (routeId.equals(str(o, "routeId")) && c.user().equals(str(o, "user"))) {
                return true;
            }
        }
        return false;
    }

    // ---- orders ----

    /**
     * OrderBean: unpaid orders for the tickets sent (saleDateStrs: days, or a month for school
     * lines; classesId: one or more classes; passengers: "id,name;..." for school lines). Refused
     * when a class has fewer seats left than asked for on one of its days.
     */
    private static Object generateOrder(Call c) {
        JsonElement body = c.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.beanFail("666", "请选择车票");
        }
        List<JsonObject> made = new ArrayList<>();
        String mainCode = "M" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + c.state.randomDigits(4);
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject ticket = e.getAsJsonObject();
            List<String[]> riders = new ArrayList<>();
            for (String p : str(ticket, "passengers").split(";")) {
                if (!p.trim().isEmpty()) {
                    riders.add(p.split(","));
                }
            }
            if (riders.isEmpty()) {
                riders.add(new String[]{"", ""});
            }
            for (String classesId : str(ticket, "classesId").split(",")) {
                JsonObject cls = classOf(c, classesId.trim());
                JsonObject line = cls == null ? null : lineOfClass(c, classesId.trim());
                if (line == null) {
                    return Reply.beanFail("666", "班次不存在");
                }
                for (String period : str(ticket, "saleDateStrs").split(",")) {
                    period = period.trim();
                    int left = cls.get("seats").getAsInt() - taken(c, classesId.trim(), period);
                    if (left < riders.size()) {
                        c.state.list("orders").removeAll(made);
                        return Reply.beanFail("666", period + " " + str(cls, "time") + "班次余票不足");
                    }
                    for (String[] rider : riders) {
                        JsonObject order = order(c, line, cls, period, rider.length > 1 ? rider[1] : "", mainCode);
                        c.state.list("orders").add(order);
                        made.add(order);
                    }
                }
            }
        }
        double total = 0;
        for (JsonObject o : made) {
            total += o.get("payPrice").getAsDouble();
        }
        JsonObject first = made.get(0);
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "orderMainCode", "orderCode", "routeId", "routeName", "routeType", "classesId",
                "saleDate", "stationUpId", "stationUpName", "stationDownId", "stationDownName", "phone", "userId",
                "payStatus", "orderStatus", "createDate"}) {
            bean.addProperty(key, str(first, key));
        }
        bean.addProperty("saleDateStrs", String.join(",", periodsOf(made)));
        bean.addProperty("shouldPrice", String.format("%.2f", total));
        bean.addProperty("payPrice", Double.parseDouble(String.format("%.2f", total)));
        return Reply.bean(bean);
    }

    private static List<String> periodsOf(List<JsonObject> orders) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!out.contains(str(o, "saleDate"))) {
                out.add(str(o, "saleDate"));
            }
        }
        return out;
    }

    /** A new unpaid order record of the caller (the shape OrderEndpoints lists). */
    private static JsonObject order(Call c, JsonObject line, JsonObject cls, String period, String passenger, String mainCode) {
        List<JsonObject> stations = stationsOf(c, line, cls);
        int start = State.minutes(str(cls, "time"));
        int need = (stations.size() - 1) * perStop();
        String day = period.length() == 7 ? firstRideDay(period) : period;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.state.nextId("o"));
        o.addProperty("orderCode", "D" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + c.state.randomDigits(6));
        o.addProperty("orderMainCode", mainCode);
        o.addProperty("routeId", str(line, "id"));
        o.addProperty("routeNo", str(line, "name"));
        o.addProperty("routeName", str(line, "name"));
        o.addProperty("routeCode", str(line, "id"));
        o.addProperty("routeType", routeType(line));
        o.addProperty("classesId", str(cls, "id"));
        o.addProperty("scheduledId", str(cls, "id") + "-" + day);
        o.addProperty("saleDate", day);
        String hhmm = appTime(start);
        o.addProperty("vehTime", hhmm);
        o.addProperty("vehTimeStr", hhmm);
        o.addProperty("startTime", hhmm);
        o.addProperty("endTime", appTime(start + need));
        o.addProperty("needTime", String.valueOf(need));
        o.addProperty("stationUpId", str(stations.get(0), "id"));
        o.addProperty("stationUpName", str(stations.get(0), "name"));
        o.addProperty("stationDownId", str(stations.get(stations.size() - 1), "id"));
        o.addProperty("stationDownName", str(stations.get(stations.size() - 1), "name"));
        o.addProperty("passengerName", passenger);
        o.addProperty("payPrice", Double.parseDouble(str(line, "price")));
        o.addProperty("shouldPrice", str(line, "price"));
        o.addProperty("payCode", "");
        o.addProperty("payType", "");
        o.addProperty("payStatus", "0");
        o.addProperty("orderStatus", "0");
        o.addProperty("phone", c.user());
        o.addProperty("userId", "u" + c.user());
        o.addProperty("createDate", now());
        o.addProperty("updateDate", now());
        return o;
    }

    /** The first day of a sold month that is still to come. */
    private static String firstRideDay(String month) {
        LocalDate first = YearMonth.parse(month).atDay(1);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        return (first.isBefore(tomorrow) ? tomorrow : first).toString();
    }

    /** The caller's orders of a purchase (orderMainCode) or one order (orderCode). */
    private static List<JsonObject> ordersOf(Call c, String code) {
        List<JsonObject> out = new ArrayList<>();
        // orderType "2" is a whole-vehicle charter (OrderEndpoints keeps those in charterOrders)
        for (JsonObject o : c.state.list("2".equals(c.param("orderType", "")) ? "charterOrders" : "orders")) {
            if (c.user().equals(str(o, "phone")) && !code.isEmpty()
                    && (code.equals(str(o, "orderMainCode")) || code.equals(str(o, "orderCode")))) {
                out.add(o);
            }
        }
        return out;
    }

    /** PayOrderBean: the payment request (Alipay 1 / WeChat 2) for the caller's unpaid orders of one purchase. */
    private static Object payOrder(Call c) {
        String payType = c.param("payType", "");
        if (!payType.equals("1") && !payType.equals("2")) {
            return Reply.beanFail("666", "请选择支付方式");
        }
        List<JsonObject> orders = ordersOf(c, c.param("orderCode", ""));
        double total = 0;
        for (JsonObject o : orders) {
            if (!"0".equals(str(o, "orderStatus"))) {
                return Reply.beanFail("666", "订单状态已变化，请刷新后重试");
            }
            total += o.get("payPrice").getAsDouble();
        }
        if (orders.isEmpty()) {
            return Reply.beanFail("666", "订单不存在");
        }
        String payCode = c.state.randomHex(16);
        for (JsonObject o : orders) {
            o.addProperty("payCode", payCode);
            o.addProperty("payType", payType);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("id", c.state.nextId("pay"));
        pay.addProperty("orderCode", c.param("orderCode", ""));
        pay.addProperty("payCode", payCode);
        pay.addProperty("payPrice", Double.parseDouble(String.format("%.2f", total)));
        return Reply.bean(pay);
    }

    /** Whether the caller's orders (orderMainCode, or the comma list orderCodes) are paid. */
    private static Object searchOrderPay(Call c) {
        List<JsonObject> orders = new ArrayList<>(ordersOf(c, c.param("orderMainCode", "")));
        for (String code : c.param("orderCodes", "").split(",")) {
            if (!code.trim().isEmpty()) {
                orders.addAll(ordersOf(c, code.trim()));
            }
        }
        if (orders.isEmpty()) {
            return Reply.beanFail("666", "订单不存在");
        }
        for (JsonObject o : orders) {
            if (!"1".equals(str(o, o.has("payStatus") ? "payStatus" : "orderStatus"))) {
                return Reply.beanFail("666", "订单未支付");
            }
        }
        return ok("支付成功");
    }

    /** Keeps a request for an extra bus on classes of a line ({routeId, routeClassesId, ...} rows). */
    private static Object addCarApply(Call c) {
        JsonElement body = c.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.beanFail("666", "请选择班次");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject apply = e.getAsJsonObject().deepCopy();
            apply.addProperty("phone", c.user());
            c.state.list("carApplies").add(apply);
        }
        return ok("申请加车成功");
    }

    // ---- campus passengers ----

    private static Object campusContact(Call c) {
        return Reply.bean(seed().getAsJsonObject("campus"));
    }

    /** A student is verified when the school registered the name and number for the line; detail = the passenger id. */
    private static Object verifyPassenger(Call c) {
        String name = c.param("realName", "");
        String number = c.param("certificateNum", "");
        for (JsonElement e : seed().getAsJsonArray("campusWhiteList")) {
            JsonObject s = e.getAsJsonObject();
            String route = str(s, "routeId");
            if (name.equals(str(s, "realName")) && number.equals(str(s, "certificateNum"))
                    && (route.equals(c.param("upRouteId", "")) || route.equals(c.param("downRouteId", "")))) {
                JsonObject answer = Reply.bean(str(s, "id"));
                answer.addProperty("userMessage", "身份验证通过!");
                return answer;
            }
        }
        return Reply.beanFail("666", "学校未登记该学生，请核对姓名和学号");
    }

    // ---- enterprise ----

    private static boolean staff(Call c) {
        for (JsonElement e : seed().getAsJsonObject("enterprise").getAsJsonArray("staff")) {
            if (e.getAsString().equals(c.user())) {
                return true;
            }
        }
        return false;
    }

    /** CompanyLinesBean: the enterprise of the caller with its lines, or a refusal for others. */
    private static Object enterpriseLines(Call c) {
        if (!staff(c)) {
            return Reply.beanFail("666", "您暂无企业班车权限");
        }
        JsonObject enterprise = seed().getAsJsonObject("enterprise");
        JsonObject bean = new JsonObject();
        bean.addProperty("enterpriseName", str(enterprise, "enterpriseName"));
        bean.addProperty("logoHref", c.link(str(enterprise, "logoHref")));
        bean.addProperty("crowdRouteCount", crowdRows(c, true, null).size());
        JsonArray lines = new JsonArray();
        String tomorrow = LocalDate.now().plusDays(1).toString();
        for (JsonObject line : c.state.lines("company")) {
            JsonObject row = lineRow(c, line);
            JsonObject cls = classes(line).get(0);
            row.addProperty("needTime", String.valueOf(row.get("needTime").getAsInt()));
            row.addProperty("ticketCount", cls.get("seats").getAsString());
            row.addProperty("reserveCount", String.valueOf(taken(c, str(cls, "id"), tomorrow)));
            row.addProperty("backStatus", "0");
            lines.add(row);
        }
        bean.add("zxRouteClassesDtos", lines);
        return Reply.bean(bean);
    }

    /** ComCalendarBean: the days of the month ("yyyy-MM" in saleDate) the enterprise line runs. */
    private static Object enterpriseCalendar(Call c) {
        String month = c.param("saleDate", "");
        month = month.substring(0, Math.min(7, month.length()));
        List<JsonObject> days = new ArrayList<>();
        for (String day : saleDays()) {
            if (day.startsWith(month)) {
                JsonObject d = new JsonObject();
                d.addProperty("id", c.param("routeId", "") + "-" + day);
                d.addProperty("routeId", c.param("routeId", ""));
                d.addProperty("saleDate", day);
                d.addProperty("isScheduled", "1");
                d.addProperty("isHoliday", "0");
                d.addProperty("dateType", "1");
                days.add(d);
            }
        }
        return Reply.beanList(days);
    }

    /**
     * Books seats on enterprise runs for staff ([{routeId, classesId}], classesId the run of a day
     * "classId_yyyy-MM-dd" as the calendar gives it). A booking is an order of route type 3,
     * reserved (status 1), with nothing to pay. Refused for a day without a seat, or booked already.
     */
    private static Object enterpriseBook(Call c) {
        if (!staff(c)) {
            return Reply.beanFail("666", "您暂无企业班车权限");
        }
        JsonElement body = c.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.beanFail("666", "请选择预定的班次");
        }
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            String[] run = str(e.getAsJsonObject(), "classesId").split("_");
            JsonObject cls = classOf(c, run[0]);
            JsonObject line = cls == null ? null : lineOfClass(c, run[0]);
            String refusal = null;
            if (line == null || !"company".equals(str(line, "kind")) || run.length < 2 || !saleDays().contains(run[1])) {
                refusal = "班次不存在";
            } else if (bought(c, run[0], run[1])) {
                refusal = run[1] + "已预定";
            } else if (taken(c, run[0], run[1]) >= cls.get("seats").getAsInt()) {
                refusal = run[1] + "该班次已约满";
            }
            if (refusal != null) {
                c.state.list("orders").removeAll(made);
                return Reply.beanFail("666", refusal);
            }
            JsonObject order = order(c, line, cls, run[1], "", "");
            order.addProperty("payPrice", 0.0);
            order.addProperty("orderStatus", "1");
            order.addProperty("payStatus", "1");
            c.state.list("orders").add(order);
            made.add(order);
        }
        return ok("预定成功！");
    }

    /** Keeps an enterprise's request for a commuter plan (phone, linkMan, companyName, staffCount, remark). */
    private static Object planRequest(Call c) {
        JsonObject plan = new JsonObject();
        for (String key : new String[]{"phone", "linkMan", "companyName", "staffCount", "remark"}) {
            plan.addProperty(key, c.param(key, ""));
        }
        if (str(plan, "linkMan").isEmpty() || str(plan, "phone").isEmpty() || str(plan, "companyName").isEmpty()) {
            return Reply.beanFail("666", "请填写联系人、电话和企业名称");
        }
        plan.addProperty("createDate", now());
        c.state.list("enterprisePlans").add(plan);
        return ok("提交成功，我们会尽快与您联系");
    }

    private static Object officeAreas(Call c) {
        JsonObject bean = new JsonObject();
        bean.add("zxEnterpriseOfficeAreaList", seed().get("officeAreas"));
        bean.add("zxEnterpriseWorkTimeList", seed().get("workTimes"));
        return Reply.bean(bean);
    }

    /** Keeps a staff member's commute (home place, office area, work times), one per caller. */
    private static Object questionnaire(Call c) {
        JsonObject asq = c.jsonObject().deepCopy();
        if (str(asq, "homeAddress").isEmpty() || str(asq, "officeAreaId").isEmpty()) {
            return Reply.beanFail("666", "请选择家庭住址和办公区域");
        }
        List<JsonObject> all = c.state.list("commutes");
        all.removeIf(o -> c.user().equals(str(o, "phone")));
        asq.addProperty("phone", c.user());
        all.add(asq);
        return ok("提交成功");
    }

    // ---- crowd-sourced lines ----

    private static int signUps(Call c, String classesId) {
        int n = 0;
        for (JsonElement e : seed().getAsJsonArray("taken")) {
            JsonObject t = e.getAsJsonObject();
            if (classesId.equals(str(t, "classesId")) && !t.has("day")) {
                n += t.get("count").getAsInt();
            }
        }
        for (JsonObject s : c.state.list("enrolls")) {
            if (classesId.equals(str(s, "classesId"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean signedUp(Call c, String classesId) {
        for (JsonObject s : c.state.list("enrolls")) {
            if (classesId.equals(str(s, "classesId")) && c.user() != null && c.user().equals(str(s, "user"))) {
                return true;
            }
        }
        return false;
    }

    /** BaoMingBean of a class of a crowd-sourced line. */
    private static JsonObject crowdRow(Call c, JsonObject line, JsonObject cls) {
        List<JsonObject> stations = stationsOf(c, line, cls);
        int start = State.minutes(str(cls, "time"));
        JsonObject row = new JsonObject();
        row.addProperty("routeId", str(line, "id"));
        row.addProperty("routeNo", str(line, "name"));
        row.addProperty("classesId", str(cls, "id"));
        row.addProperty("onStationId", str(stations.get(0), "id"));
        row.addProperty("onStationName", str(stations.get(0), "name"));
        row.addProperty("offStationId", str(stations.get(stations.size() - 1), "id"));
        row.addProperty("offStationName", str(stations.get(stations.size() - 1), "name"));
        row.addProperty("count", String.valueOf(signUps(c, str(cls, "id"))));
        row.addProperty("crowdGoalCount", str(line, "crowdGoalCount"));
        row.addProperty("crowdfundingEndTime", str(line, "crowdfundingEndTime"));
        row.addProperty("startTime", appTime(start));
        row.addProperty("endTime", appTime(start + (stations.size() - 1) * perStop()));
        row.addProperty("vehTime", appTime(start));
        row.addProperty("needTime", String.valueOf((stations.size() - 1) * perStop()));
        row.addProperty("isCrowd", signedUp(c, str(cls, "id")) ? "1" : "0");
        row.addProperty("isAbort", 0);
        row.addProperty("isBackCrowd", "0");
        row.addProperty("backStatus", 0);
        row.addProperty("backCount", "0");
        row.addProperty("backCrowdGoalCount", "0");
        row.addProperty("routeStatus", "1");
        return row;
    }

    /**
     * The classes of crowd-sourced lines: the enterprise's (for staff) or the public ones, through
     * the hot point's station, or near the start and end places sent (onLngLat, offLngLat).
     */
    private static List<JsonObject> crowdRows(Call c, boolean enterprise, String hotPointId) {
        List<JsonObject> rows = new ArrayList<>();
        if (enterprise && !staff(c)) {
            return rows;
        }
        JsonObject hot = hotPointId == null || hotPointId.isEmpty() ? null : hotPoint(hotPointId);
        double[] on = place(c.param("onLngLat"));
        double[] off = place(c.param("offLngLat"));
        for (JsonObject line : c.state.lines("crowd")) {
            boolean ofEnterprise = line.has("enterprise") && line.get("enterprise").getAsBoolean();
            if (ofEnterprise != enterprise || hot != null && !passes(line, hot)
                    || (on != null || off != null) && !rides(c, line, on, off)) {
                continue;
            }
            for (JsonObject cls : classes(line)) {
                rows.add(crowdRow(c, line, cls));
            }
        }
        return rows;
    }

    /** BaoMingDetailBean list: each class of a crowd-sourced line with its stations, sign-ups and goal. */
    private static Object crowdDetail(Call c) {
        JsonObject line = c.state.line(c.param("routeId", ""));
        if (line == null || !"crowd".equals(str(line, "kind"))) {
            return Reply.beanFail("666", "该线路不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cls : classes(line)) {
            List<JsonObject> stations = stationsOf(c, line, cls);
            List<String> ids = new ArrayList<>();
            List<String> lngLats = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (int i = 0; i < stations.size(); i++) {
                ids.add(str(stations.get(i), "id"));
                lngLats.add(str(stations.get(i), "lng") + "," + str(stations.get(i), "lat"));
                types.add(i < stations.size() - 1 ? "1" : "2");
            }
            JsonObject row = crowdRow(c, line, cls);
            JsonObject d = new JsonObject();
            for (String key : new String[]{"routeId", "routeNo", "classesId", "count", "crowdGoalCount", "crowdfundingEndTime", "isCrowd"}) {
                d.add(key, row.get(key));
            }
            d.addProperty("backStatus", "0");
            d.addProperty("isCl", collected(c, str(line, "id")) ? "1" : "0");
            d.addProperty("lineContent", String.join(";", lngLats));
            d.addProperty("payType", str(seed(), "payTypes"));
            d.addProperty("qqgroup", "");
            d.addProperty("qqgroupKey", "");
            d.addProperty("routeInteriorCode", str(line, "id"));
            d.addProperty("saleDesrc", "报名满" + str(line, "crowdGoalCount") + "人开通");
            d.addProperty("saleMoney", str(line, "price"));
            d.addProperty("stationIds", String.join(";", ids));
            d.addProperty("stationLngLat", String.join(";", lngLats));
            d.addProperty("stationNames", names(stations, "->"));
            d.addProperty("stationTimes", stationTimes(stations, cls));
            d.addProperty("stationType", String.join(";", types));
            list.add(d);
        }
        return Reply.beanList(list);
    }

    /** Signs the caller up for a class of a crowd-sourced line (kept as a JoinBaoMingBean row in "enrolls"). */
    private static Object signUp(Call c) {
        String classesId = c.param("classesId", "");
        JsonObject line = lineOfClass(c, classesId);
        if (line == null || !"crowd".equals(str(line, "kind")) || !line.get("id").getAsString().equals(c.param("routeId", ""))) {
            return Reply.beanFail("666", "该线路不存在");
        }
        if (signedUp(c, classesId)) {
            return Reply.beanFail("666", "您已报名该班次");
        }
        JsonObject enroll = crowdRow(c, line, classOf(c, classesId));
        enroll.addProperty("user", c.user());
        enroll.addProperty("isCrowd", "1");
        c.state.list("enrolls").add(enroll);
        enroll.addProperty("count", String.valueOf(signUps(c, classesId)));
        return ok("报名成功");
    }

    // ---- route proposals ----

    private static double[] latLng(Call c, String prefix) {
        try {
            return new double[]{Double.parseDouble(c.param(prefix + "Lat")), Double.parseDouble(c.param(prefix + "Lng"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * SponsorSearchBean: lines on sale (onRoutes, routeStatus 1: the row opens the buy screen) and
     * crowd-sourced lines (offRoutes, routeStatus 3: the row opens the sign-up) from near the start to near the end.
     */
    private static Object proposalMatches(Call c) {
        double[] on = latLng(c, "start");
        double[] off = latLng(c, "end");
        if (on == null || off == null) {
            return Reply.beanFail("666", "请选择起点和终点");
        }
        List<JsonObject> onSale = new ArrayList<>();
        List<JsonObject> crowd = new ArrayList<>();
        for (JsonObject line : c.state.lines()) {
            String kind = str(line, "kind");
            if ((kind.equals("special") || kind.equals("crowd") && !line.has("enterprise")) && rides(c, line, on, off)) {
                JsonObject row = lineRow(c, line);
                row.addProperty("routeStatus", kind.equals("crowd") ? 3 : 1);
                if (kind.equals("crowd")) {
                    JsonObject cls = classes(line).get(0);
                    row.addProperty("count", String.valueOf(signUps(c, str(cls, "id"))));
                    row.addProperty("crowdGoalCount", str(line, "crowdGoalCount"));
                    row.addProperty("crowdfundingEndTime", str(line, "crowdfundingEndTime"));
                    crowd.add(row);
                } else {
                    onSale.add(row);
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("onRoutes", Reply.tree(onSale));
        bean.add("offRoutes", Reply.tree(crowd));
        return Reply.bean(bean);
    }

    /** Keeps the caller's proposal of a new route (places, outbound and return times, days flag). */
    private static Object propose(Call c) {
        JsonObject proposal = c.jsonObject().deepCopy();
        if (latLng(c, "start") == null || latLng(c, "end") == null) {
            return Reply.beanFail("666", "请选择起点和终点");
        }
        proposal.addProperty("phone", c.user());
        proposal.addProperty("createDate", now());
        c.state.list("proposals").add(proposal);
        return ok("发起定制成功");
    }
}
