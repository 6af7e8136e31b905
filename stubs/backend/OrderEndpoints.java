/*
 * Stand-in for the app's backend servers: the order endpoints of the data host. My orders (list,
 * pay several, cancel, refund one or several), upcoming trips and the live bus of a custom class,
 * the enterprise reservations, and whole-vehicle charter orders (offer, create, list, detail,
 * invoice). Charter vehicle types and drivers are seeded from orders.json beside this class.
 *
 * Ticket orders live in state.list("orders"), shared with the custom-bus endpoints that create
 * and pay them. Each record holds exactly the fields of the app's OrderListItemBean (the bean the
 * My-orders list reads), as the app reads them:
 *   orderCode, orderMainCode, id, routeId, routeNo, routeName, routeCode, routeType ("1" special,
 *   "2" school, "3" enterprise), classesId, scheduledId, saleDate ("yyyy-MM-dd"), vehTime and
 *   vehTimeStr ("HHmm"), startTime, endTime, needTime (minutes), stationUpId, stationUpName,
 *   stationDownId, stationDownName, passengerName, payPrice (number), shouldPrice, payCode,
 *   payType ("1" Alipay, "2" WeChat), payStatus ("0" unpaid, "1" paid), orderStatus ("0" unpaid,
 *   "1" paid / not issued, "2" issued, "3" refunded, "4" cancelled, "5" refunding, "6" done),
 *   phone and userId of the buyer (userId = "u" + phone, as the login answer gives), createDate,
 *   updateDate; the other bean fields may be absent.
 * Charter orders live in state.list("charterOrders"): the fields of LamaiOrderBean (orderStatus
 * "0" unpaid, "1" paid / waiting, "2" refunded, "3" closed, "4" refunding, "5" done) plus the
 * buyer's phone.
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
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class OrderEndpoints {

    private static JsonObject seed;

    static void register(BackendServer.Routes r) {
        // my orders
        r.addWithToken("/order/f/order/zxOrder/listByPage", OrderEndpoints::orderList);
        r.addWithToken("/order/f/zxOrderPay/saveAll", OrderEndpoints::paySeveral);
        r.addWithToken("/order/f/order/zxOrder/cancel", OrderEndpoints::cancel);
        r.addWithToken("/order/f/pay/zxOrderRefund/save", c -> refund(c, c.param("orderCode", "")));
        r.addWithToken("/order/f/pay/zxOrderRefund/saveAll", c -> refund(c, c.param("orderCodes", "")));
        r.addWithToken("/route/f/zxRouteClasses/getRouteClasses", OrderEndpoints::reservationsToRide);
        r.addWithToken("/route/f/zxRouteClasses/findMyReserveListPage", OrderEndpoints::reservationHistory);
        // trips and the bus of a class
        r.addWithToken("/route/f/zxRoute/findScheduledList_v3", OrderEndpoints::trips);
        r.add("/base/f/mcbusinfogs/curGps", OrderEndpoints::buses);
        r.add("/route/f/zxRoute/detailInfo_V3", OrderEndpoints::lineDetail);
        r.add("/route/f/zxRoute/detailInfo", OrderEndpoints::lineDetail);
        // whole-vehicle charter
        r.add("/order/f/zxChartereOrder/findCreateOrderView", OrderEndpoints::charterOffer);
        r.addWithToken("/order/f/zxChartereOrder/createOrder", OrderEndpoints::charterCreate);
        r.addWithToken("/order/f/zxChartereOrder/listByPage", OrderEndpoints::charterList);
        r.addWithToken("/order/f/zxChartereOrder/detail", OrderEndpoints::charterDetail);
        r.addWithToken("/order/f/zxOrderInvoice/save", OrderEndpoints::charterInvoice);
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = OrderEndpoints.class.getResourceAsStream("orders.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("backend/orders.json is not on the class path", e);
            }
        }
        return seed;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Set<String> split(String commaList) {
        Set<String> set = new HashSet<>();
        for (String s : commaList.split(",")) {
            if (!s.trim().isEmpty()) {
                set.add(s.trim());
            }
        }
        return set;
    }

    private static boolean mine(Call c, JsonObject o) {
        return c.user().equals(str(o, "phone"));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Minutes of the day of an "HHmm" or "HMM" time ("730" = 07:30); -1 if it is not one. */
    private static int minutesOf(String hhmm) {
        try {
            int t = Integer.parseInt(hhmm.trim());
            return t / 100 * 60 + t % 100;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether the ride of an order (saleDate, vehTime) is still to come, on the server's clock. */
    private static boolean upcoming(Call c, JsonObject order) {
        String day = str(order, "saleDate");
        if (day.length() < 10) {
            return false;
        }
        int cmp = day.substring(0, 10).compareTo(LocalDate.now().toString());
        return cmp > 0 || cmp == 0 && minutesOf(str(order, "vehTime")) >= c.state.minuteOfDay();
    }

    /** One page (page from 1, rows) of the list, with the paging flags of the app's page beans. */
    private static JsonObject page(Call c, List<JsonObject> all, boolean flagsAsText) {
        int rows = Math.max(1, (int) c.number("rows", 10));
        int page = Math.max(1, (int) c.number("page", 1));
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        boolean last = to >= all.size();
        JsonObject o = new JsonObject();
        if (flagsAsText) {
            o.addProperty("isFirstPage", String.valueOf(page == 1));
            o.addProperty("isLastPage", String.valueOf(last));
            o.addProperty("hasPreviousPage", String.valueOf(page > 1));
            o.addProperty("firstPage", "1");
            o.addProperty("lastPage", String.valueOf(Math.max(1, (all.size() + rows - 1) / rows)));
        } else {
            o.addProperty("isFirstPage", page == 1);
            o.addProperty("isLastPage", last);
        }
        o.addProperty("hasNextPage", String.valueOf(!last));
        o.add("list", Reply.tree(all.subList(from, to)));
        return o;
    }

    /**
     * Sorts by an SQL-like orderBy ("saleDate asc,vehTime asc"); numbers compare as numbers.
     * Without one, the newest order comes first.
     */
    private static void sort(List<JsonObject> rows, String orderBy) {
        if (orderBy.trim().isEmpty()) {
            Collections.reverse(rows);
            return;
        }
        Comparator<JsonObject> order = null;
        for (String term : orderBy.split(",")) {
            String[] p = term.trim().split("\\s+");
            final String key = p[0];
            Comparator<JsonObject> one = (a, b) -> {
                String x = str(a, key);
                String y = str(b, key);
                if (x.matches("\\d+") && y.matches("\\d+")) {
                    return Long.compare(Long.parseLong(x), Long.parseLong(y));
                }
                return x.compareTo(y);
            };
            if (p.length > 1 && p[1].equalsIgnoreCase("desc")) {
                one = one.reversed();
            }
            order = order == null ? one : order.thenComparing(one);
        }
        rows.sort(order);
    }

    /**
     * The caller's orders named in a comma list, all in state {@code status}; null when one is
     * not the caller's or not in that state.
     */
    private static List<JsonObject> ownOrders(Call c, String codes, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (String code : split(codes)) {
            JsonObject o = c.state.find("orders", "orderCode", code);
            if (o == null || !mine(c, o) || !status.equals(str(o, "orderStatus"))) {
                return null;
            }
            out.add(o);
        }
        return out.isEmpty() ? null : out;
    }

    // ---- my orders ----

    /** OrderListBean: a page of the caller's orders of one route type, in the states asked. */
    private static Object orderList(Call c) {
        String type = c.param("routeType", "");
        Set<String> states = split(c.param("orderStatuss", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : c.state.list("orders")) {
            if (mine(c, o) && (type.isEmpty() || type.equals(str(o, "routeType")))
                    && (states.isEmpty() || states.contains(str(o, "orderStatus")))) {
                rows.add(o);
            }
        }
        sort(rows, c.param("orderBy", ""));
        return Reply.bean(page(c, rows, false));
    }

    /** PayMoreBean: one payment for several unpaid orders of the caller, for Alipay (1) or WeChat (2). */
    private static Object paySeveral(Call c) {
        String codes = c.param("orderCodes", "");
        String payType = c.param("payType", "");
        if (!payType.equals("1") && !payType.equals("2")) {
            return Reply.beanFail("666", "请选择支付方式");
        }
        List<JsonObject> orders = ownOrders(c, codes, "0");
        if (orders == null) {
            return Reply.beanFail("666", "订单状态已变化，请刷新后重试");
        }
        double total = 0;
        String payCode = c.state.randomHex(16);
        for (JsonObject o : orders) {
            total += o.get("payPrice").getAsDouble();
            o.addProperty("payCode", payCode);
            o.addProperty("payType", payType);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("id", c.state.nextId("pay"));
        pay.addProperty("payPrice", String.format("%.2f", total));
        pay.addProperty("payCode", payCode);
        pay.addProperty("orderCodes", String.join(",", split(codes)));
        return Reply.bean(pay);
    }

    /** Cancels unpaid orders of the caller. */
    private static Object cancel(Call c) {
        List<JsonObject> orders = ownOrders(c, c.param("orderCodes", ""), "0");
        if (orders == null) {
            return Reply.beanFail("666", "订单状态已变化，不能取消");
        }
        for (JsonObject o : orders) {
            o.addProperty("orderStatus", "4");
            o.addProperty("updateDate", now());
        }
        JsonObject answer = Reply.bean(null);
        answer.addProperty("userMessage", "订单已取消");
        return answer;
    }

    /** Refunds paid tickets of the caller that are not yet issued. */
    private static Object refund(Call c, String codes) {
        List<JsonObject> orders = ownOrders(c, codes, "1");
        if (orders == null) {
            return Reply.beanFail("666", "该订单不能退款");
        }
        for (JsonObject o : orders) {
            o.addProperty("orderStatus", "3");
            o.addProperty("updateDate", now());
        }
        JsonObject answer = Reply.bean(null);
        answer.addProperty("userMessage", "退款成功");
        return answer;
    }

    /** The caller's enterprise reservations (route type 3) that are reserved and still to come, or the others. */
    private static List<JsonObject> reservations(Call c, boolean toRide) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.state.list("orders")) {
            if (mine(c, o) && "3".equals(str(o, "routeType"))
                    && toRide == ("1".equals(str(o, "orderStatus")) && upcoming(c, o))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"routeId", "routeNo", "classesId", "needTime", "saleDate", "vehTime", "vehTimeStr", "carNo"}) {
                    row.addProperty(key, str(o, key));
                }
                row.addProperty("onStationId", str(o, "stationUpId"));
                row.addProperty("onStationName", str(o, "stationUpName"));
                row.addProperty("offStationId", str(o, "stationDownId"));
                row.addProperty("offStationName", str(o, "stationDownName"));
                row.addProperty("salePrice", str(o, "payPrice"));
                out.add(row);
            }
        }
        sort(out, "saleDate asc,vehTime asc");
        return out;
    }

    /** TrimQueryLineBean: the caller's enterprise rides to come. */
    private static Object reservationsToRide(Call c) {
        JsonObject o = new JsonObject();
        o.add("zxRouteClassesDtos", Reply.tree(reservations(c, true)));
        return Reply.bean(o);
    }

    /** CompanyHistoryBean: a page of the caller's other enterprise reservations, newest first. */
    private static Object reservationHistory(Call c) {
        List<JsonObject> rows = reservations(c, false);
        Collections.reverse(rows);
        return Reply.bean(page(c, rows, false));
    }

    // ---- trips ----

    /** TripBean: the caller's paid rides to come (earliest first) and paid charters to come. */
    private static Object trips(Call c) {
        List<JsonObject> rides = new ArrayList<>();
        for (JsonObject o : c.state.list("orders")) {
            String status = str(o, "orderStatus");
            if (mine(c, o) && (status.equals("1") || status.equals("2")) && upcoming(c, o)) {
                rides.add(o);
            }
        }
        sort(rides, "saleDate asc,vehTime asc");
        JsonArray orderList = new JsonArray();
        for (JsonObject o : rides) {
            JsonObject t = new JsonObject();
            for (String key : new String[]{"routeId", "routeNo", "classesId", "saleDate", "vehTime", "vehTimeStr",
                    "startTime", "endTime", "needTime", "passengerName", "carNo"}) {
                t.addProperty(key, str(o, key));
            }
            t.addProperty("routeType", Integer.parseInt(str(o, "routeType")));
            t.addProperty("startStationId", str(o, "stationUpId"));
            t.addProperty("onStationName", str(o, "stationUpName"));
            t.addProperty("endStationId", str(o, "stationDownId"));
            t.addProperty("offStationName", str(o, "stationDownName"));
            // the bus of a class is named by the class (see buses)
            t.addProperty("busselfid", str(o, "classesId"));
            orderList.add(t);
        }
        JsonArray chartereList = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonObject o : c.state.list("charterOrders")) {
            if (mine(c, o) && "1".equals(str(o, "orderStatus")) && str(o, "departTime").compareTo(today) >= 0) {
                JsonObject t = new JsonObject();
                for (String key : new String[]{"id", "orderCode", "departTime", "startPlaceName", "endPlaceName", "startLngLat",
                        "endLngLat", "goPlaceGps", "goPlaceName", "backPlaceGps", "backPlaceName", "routeMapMileage", "payPrice", "isInvoice"}) {
                    t.addProperty(key, str(o, key));
                }
                t.addProperty("orderStatus", 1);
                t.addProperty("goBackType", Integer.parseInt(str(o, "goBackType")));
                t.add("zxChartereOrderVehicleTypes", o.get("zxChartereOrderVehicleTypes"));
                chartereList.add(t);
            }
        }
        JsonObject trips = new JsonObject();
        trips.add("orderList", orderList);
        trips.add("chartereList", chartereList);
        return Reply.bean(trips);
    }

    /**
     * CarLocationBean list for id "line_bus": the bus of one class of a custom line ("line_classId")
     * or of all its classes ("line_*"). Each class's bus leaves the first station at the class
     * time every day and takes minutesPerStop to each next station; only buses on the road now
     * are listed, at their place between two stations.
     */
    /**
     * LineDetail / TrimMapDetailBean: a class of a custom line with its stations (";"-joined, all
     * but the last to board "1", the last to alight "2"), their times, the route drawn through them
     * and routeInteriorCode = the line id, which names its buses for curGps.
     */
    private static Object lineDetail(Call c) {
        String classesId = c.param("classesId", "");
        JsonObject line = c.state.line(c.param("routeId", ""));
        JsonObject cls = null;
        for (int i = 0; line != null && line.has("classes") && i < line.getAsJsonArray("classes").size(); i++) {
            JsonObject each = line.getAsJsonArray("classes").get(i).getAsJsonObject();
            if (classesId.equals(str(each, "id"))) {
                cls = each;
            }
        }
        if (cls == null) {
            return Reply.beanFail("666", "该班次不存在");
        }
        List<JsonObject> stations = c.state.stationsOf(line);
        List<String> ids = new ArrayList<>(), names = new ArrayList<>(), lngLats = new ArrayList<>(), types = new ArrayList<>(), times = new ArrayList<>();
        int perStop = seed().get("minutesPerStop").getAsInt();
        for (int i = 0; i < stations.size(); i++) {
            ids.add(str(stations.get(i), "id"));
            names.add(str(stations.get(i), "name"));
            lngLats.add(str(stations.get(i), "lng") + "," + str(stations.get(i), "lat"));
            types.add(i < stations.size() - 1 ? "1" : "2");
            times.add(State.hhmm(State.minutes(str(cls, "time")) + i * perStop));
        }
        boolean collected = false;
        for (JsonObject o : c.state.list("collections")) {
            collected |= str(o, "user").equals(c.user()) && str(line, "id").equals(str(o, "routeId"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("classesId", classesId);
        d.addProperty("isCl", collected ? "1" : "0");
        d.addProperty("lineContent", String.join(";", lngLats));
        d.addProperty("payType", "1,2");
        d.addProperty("routeInteriorCode", str(line, "id"));
        d.addProperty("saleMoney", str(line, "price"));
        d.addProperty("stationIds", String.join(";", ids));
        d.addProperty("stationNames", String.join(";", names));
        d.addProperty("stationLngLat", String.join(";", lngLats));
        d.addProperty("stationTimes", String.join(",", times));
        d.addProperty("stationType", String.join(";", types));
        return Reply.bean(d);
    }

    private static Object buses(Call c) {
        String id = c.param("id", "");
        int cut = id.lastIndexOf('_');
        JsonObject line = cut < 0 ? null : c.state.line(id.substring(0, cut));
        List<JsonObject> found = new ArrayList<>();
        if (line == null || !line.has("classes")) {
            return Reply.beanList(found);
        }
        String bus = id.substring(cut + 1);
        List<JsonObject> stations = c.state.stationsOf(line);
        int perStop = seed().get("minutesPerStop").getAsInt();
        int now = c.state.minuteOfDay();
        for (JsonElement e : line.getAsJsonArray("classes")) {
            JsonObject cls = e.getAsJsonObject();
            int t = now - State.minutes(str(cls, "time"));
            if (!(bus.equals("*") || bus.equals(str(cls, "id"))) || t < 0 || t >= (stations.size() - 1) * perStop) {
                continue;
            }
            JsonObject from = stations.get(t / perStop);
            JsonObject to = stations.get(t / perStop + 1);
            double f = (t % perStop) / (double) perStop;
            double lat = from.get("lat").getAsDouble() + f * (to.get("lat").getAsDouble() - from.get("lat").getAsDouble());
            double lng = from.get("lng").getAsDouble() + f * (to.get("lng").getAsDouble() - from.get("lng").getAsDouble());
            JsonObject car = new JsonObject();
            car.addProperty("id", str(cls, "id"));
            car.addProperty("routeCode", str(line, "id"));
            car.addProperty("vehicleCode", str(cls, "id"));
            car.addProperty("stationCode", str(to, "name"));
            car.addProperty("latlng", String.format("%.6f,%.6f", lat, lng));
            car.addProperty("gaodeLatlng", String.format("%.6f,%.6f", lat, lng));
            car.addProperty("arrTime", State.hhmm(now - t % perStop + perStop));
            found.add(car);
        }
        return Reply.beanList(found);
    }

    // ---- whole-vehicle charter ----

    private static String firstDay() {
        return LocalDate.now().plusDays(seed().getAsJsonObject("charter").get("minDaysAhead").getAsInt()).toString();
    }

    private static JsonObject vehicleType(String id) {
        for (JsonElement e : seed().getAsJsonArray("vehicleTypes")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** LamaiMainBean: the hotline, the first day a charter can be booked for and the vehicle types with their fares. */
    private static Object charterOffer(Call c) {
        JsonObject charter = seed().getAsJsonObject("charter");
        JsonObject offer = new JsonObject();
        offer.addProperty("charteredContact", str(charter, "charteredContact"));
        offer.addProperty("chartereTelTime", str(charter, "chartereTelTime"));
        offer.addProperty("createOrderMinTime", firstDay() + " 00:00:00");
        JsonArray types = new JsonArray();
        JsonArray seeded = seed().getAsJsonArray("vehicleTypes");
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject s = seeded.get(i).getAsJsonObject();
            JsonObject type = new JsonObject();
            for (String key : new String[]{"id", "vehicleName", "vehicleShortName"}) {
                type.addProperty(key, str(s, key));
            }
            type.addProperty("seatCount", s.get("seatCount").getAsInt());
            List<String> images = new ArrayList<>();
            for (String image : str(s, "vehicleImages").split(",")) {
                images.add(c.link(image));
            }
            type.addProperty("vehicleImages", String.join(",", images));
            type.addProperty("vehicleSmallImages", c.link(str(s, "vehicleSmallImages")));
            type.addProperty("carPosition", i);
            type.addProperty("carChoiceSize", 0);
            JsonArray bills = new JsonArray();
            for (JsonElement b : s.getAsJsonArray("bills")) {
                JsonObject bill = b.getAsJsonObject().deepCopy();
                bill.addProperty("vehicleTypeId", str(s, "id"));
                bills.add(bill);
            }
            type.add("zxVehicleTypeBillList", bills);
            types.add(type);
        }
        offer.add("ZxVehicleTypes", types);
        return Reply.bean(offer);
    }

    /** LamaiCreateOrderBean: a new unpaid charter order of the caller from the route, time, vehicles and invoice sent. */
    private static Object charterCreate(Call c) {
        JsonObject b = c.jsonObject();
        JsonElement vehicles = b.get("zxChartereOrderVehicleTypes");
        String departTime = str(b, "departTime");
        if (str(b, "startPlaceName").isEmpty() || str(b, "endPlaceName").isEmpty() || departTime.length() < 10
                || vehicles == null || !vehicles.isJsonArray() || vehicles.getAsJsonArray().size() == 0) {
            return Reply.beanFail("666", "请填写完整的用车信息");
        }
        if (departTime.substring(0, 10).compareTo(firstDay()) < 0) {
            return Reply.beanFail("666", "用车时间不能早于" + firstDay());
        }
        double price;
        try {
            price = Double.parseDouble(str(b, "shouldPrice"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            return Reply.beanFail("666", "订单金额有误");
        }
        JsonObject order = new JsonObject();
        String id = c.state.nextId("ch");
        order.addProperty("id", id);
        order.addProperty("orderCode", "BC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + c.state.randomDigits(4));
        order.addProperty("orderStatus", "0");
        for (String key : Arrays.asList("goBackType", "departTime", "startPlaceName", "endPlaceName", "startLngLat", "endLngLat",
                "goPlaceGps", "goPlaceName", "backPlaceGps", "backPlaceName", "routeMapMileage")) {
            order.addProperty(key, str(b, key));
        }
        order.addProperty("payPrice", str(b, "shouldPrice"));
        JsonArray types = new JsonArray();
        for (JsonElement e : vehicles.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            JsonObject type = vehicleType(str(v, "vehicleTypeId"));
            if (type == null) {
                return Reply.beanFail("666", "车型不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", c.state.nextId("chv"));
            row.addProperty("orderId", id);
            row.addProperty("vehicleTypeId", str(v, "vehicleTypeId"));
            row.addProperty("vehicleShortName", str(type, "vehicleShortName"));
            row.addProperty("carCount", str(v, "carCount"));
            row.addProperty("price", str(v, "price"));
            types.add(row);
        }
        order.add("zxChartereOrderVehicleTypes", types);
        order.add("zxClientChartereScheduleds", new JsonArray());
        order.addProperty("isInvoice", "0");
        if ("1".equals(str(b, "isInvoice")) && b.get("zxOrderInvoice") != null && b.get("zxOrderInvoice").isJsonObject()) {
            keepInvoice(order, b.getAsJsonObject("zxOrderInvoice"));
        }
        order.addProperty("phone", c.user());
        c.state.list("charterOrders").add(order);
        JsonObject created = new JsonObject();
        created.addProperty("orderCode", str(order, "orderCode"));
        return Reply.bean(created);
    }

    /** Puts an invoice request (zxClientOrderInvoice fields) on a charter order, waiting to be handled. */
    private static void keepInvoice(JsonObject order, JsonObject sent) {
        JsonObject invoice = new JsonObject();
        for (String key : new String[]{"invoiceType", "companyName", "taxpayersNum", "companyAddress", "companyTel",
                "openAccountBank", "bankAccount", "receiptor", "receiptorTel", "receiptorAddres", "receiptType"}) {
            invoice.addProperty(key, str(sent, key));
        }
        invoice.addProperty("dealFlag", "1");
        invoice.addProperty("courierCompany", "");
        invoice.addProperty("courierNum", "");
        order.add("zxClientOrderInvoice", invoice);
        order.addProperty("isInvoice", "1");
        order.addProperty("invoiceDealFlag", "1");
        order.addProperty("receiptType", str(sent, "receiptType"));
    }

    /** A charter order as LamaiOrderBean: the record without the buyer. */
    private static JsonObject charterBean(JsonObject order) {
        JsonObject bean = order.deepCopy();
        bean.remove("phone");
        return bean;
    }

    /** LamaiOrderListBean: a page of the caller's charter orders, newest first. */
    private static Object charterList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : c.state.list("charterOrders")) {
            if (mine(c, o)) {
                rows.add(0, charterBean(o));
            }
        }
        return Reply.bean(page(c, rows, true));
    }

    /**
     * LamaiOrderBean of one of the caller's charter orders (orderId). Once paid, it has a driver
     * and vehicle for each car booked, taken in turn from the seeded drivers.
     */
    private static Object charterDetail(Call c) {
        JsonObject order = c.state.find("charterOrders", "id", c.param("orderId", ""));
        if (order == null || !mine(c, order)) {
            return Reply.beanFail("404", "订单不存在");
        }
        String status = str(order, "orderStatus");
        JsonArray scheduled = order.getAsJsonArray("zxClientChartereScheduleds");
        if ((status.equals("1") || status.equals("5")) && scheduled.size() == 0) {
            JsonArray drivers = seed().getAsJsonArray("drivers");
            for (JsonElement e : order.getAsJsonArray("zxChartereOrderVehicleTypes")) {
                JsonObject v = e.getAsJsonObject();
                for (int i = 0; i < Integer.parseInt(str(v, "carCount")); i++) {
                    JsonObject driver = drivers.get(scheduled.size() % drivers.size()).getAsJsonObject().deepCopy();
                    driver.addProperty("vehicleShortName", str(v, "vehicleShortName"));
                    scheduled.add(driver);
                }
            }
        }
        return Reply.bean(charterBean(order));
    }

    /** Keeps an invoice request for one of the caller's charter orders, unless one is already being handled. */
    private static Object charterInvoice(Call c) {
        JsonObject order = c.state.find("charterOrders", "id", c.param("orderId", ""));
        if (order == null || !mine(c, order)) {
            return Reply.beanFail("404", "订单不存在");
        }
        String deal = str(order, "invoiceDealFlag");
        if (deal.equals("2") || deal.equals("3")) {
            return Reply.beanFail("666", "发票已受理，不能修改");
        }
        if (c.param("companyName", "").isEmpty() || c.param("taxpayersNum", "").isEmpty()) {
            return Reply.beanFail("666", "请填写公司名称和纳税人识别号");
        }
        keepInvoice(order, c.jsonObject());
        JsonObject answer = Reply.bean(null);
        answer.addProperty("userMessage", "发票信息已提交");
        return answer;
    }
}
