/*
 * Stand-in for the app's backend servers: the endpoints of the "my" tab and the favourites tab —
 * system messages, help entries, feedback (consult) and its read marks, service phones and the
 * dictionary, collected custom lines (and the collect/un-collect call), bought-before lines from
 * the orders, and sign-ups.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * State lists used here: "messages", "help", "servicePhones" (seeded), "feedback" (MessageBean
 * fields + the submitted form), "collections" ({user, routeId}), "enrolls" (BaoMingBean fields +
 * user) and "orders" (the order-list bean's fields; phone/userId name the buyer).
 */
class MyEndpoints {

    static void register(BackendServer.Routes r) {
        // AD host
        r.add("/f/zxShow/listByPage", MyEndpoints::helpList);
        r.add("/f/zxShow/detail", MyEndpoints::helpDetail);
        r.add("/f/zxServicesPhone/list", c -> Reply.respondList(c.state.list("servicePhones")));
        r.add("/f/zxOpinion/list", MyEndpoints::feedbackList);
        r.add("/f/zxOpinion/save", MyEndpoints::feedbackSave);
        r.add("/f/zxOpinion/updateIsLook", MyEndpoints::feedbackRead);
        // data host
        r.add("/sysuser/f/sysDict/findListByType", MyEndpoints::dict);
        r.add("/other/f/zxShow/detail", MyEndpoints::agreement);
        r.addWithToken("/user/f/zxUserMessage/listByPage", MyEndpoints::messages);
        r.addWithToken("/route/f/zxRoute/findCollectionList_v3", MyEndpoints::collections);
        r.addWithToken("/route/f/zxRoute/saveUserRouteCollection_v3", MyEndpoints::collect);
        r.addWithToken("/route/f/zxRoute/findHistoryOrderList", MyEndpoints::boughtLines);
        r.addWithToken("/route/f/zxRoute/findEnrollList", MyEndpoints::enrolls);
    }

    /** HelpListBean: the help entries of the type asked (1 questions, 2 about us, 3 usage notes). */
    private static Object helpList(Call c) {
        String type = c.param("type", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : c.state.list("help")) {
            if (type.isEmpty() || type.equals(h.get("type").getAsString())) {
                list.add(h);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("list", Reply.tree(list));
        return Reply.respond(detail);
    }

    /** MyHelpBean of the id asked. */
    private static Object helpDetail(Call c) {
        JsonObject h = c.state.find("help", "id", c.param("id", ""));
        return h == null ? Reply.respondFail("404", "没有该帮助信息") : Reply.respond(h);
    }

    /** MyHelpContentBean of the id asked (HttpMethods.MY_HELP_CONTENT_URL: the charter and ticket agreements), in a BaseBean. */
    private static Object agreement(Call c) {
        JsonObject h = c.state.find("help", "id", c.param("id", ""));
        return h == null ? Reply.beanFail("404", "没有该帮助信息") : Reply.bean(h);
    }

    /** MessageBean list: the feedback sent from the phone asked (createPhone), newest first. */
    private static Object feedbackList(Call c) {
        String phone = c.param("createPhone", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : c.state.list("feedback")) {
            if (phone.equals(m.get("createPhone").getAsString())) {
                list.add(0, m);
            }
        }
        return Reply.respondList(list);
    }

    /** Keeps a consult (title and content are required); it is unread until its reply is read. */
    private static Object feedbackSave(Call c) {
        String title = c.param("title", "");
        String content = c.param("content", "");
        String phone = c.param("createPhone", "");
        if (title.trim().isEmpty() || content.trim().isEmpty()) {
            return Reply.respondFail("1", "标题和内容不能为空");
        }
        if (phone.isEmpty()) {
            return Reply.respondFail("1", "请重新登录");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", c.state.nextId("fb"));
        for (String key : new String[]{"type", "realName", "sex", "phone"}) {
            m.addProperty(key, c.param(key, ""));
        }
        m.addProperty("createPhone", phone);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.addProperty("replyContent", "");
        m.addProperty("isLook", "0");
        c.state.list("feedback").add(m);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", m.get("id").getAsString());
        return Reply.respond(detail);
    }

    /** Marks one consult read (isLook "1"). */
    private static Object feedbackRead(Call c) {
        JsonObject m = c.state.find("feedback", "id", c.param("id", ""));
        if (m == null) {
            return Reply.respondFail("404", "没有该消息");
        }
        m.addProperty("isLook", "1");
        return Reply.respond("1");
    }

    /** MyServicePhoneBean list of the dictionary type asked (e.g. customer_service). */
    private static Object dict(Call c) {
        JsonElement entries = c.state.seed().getAsJsonObject("dict").get(c.param("type", ""));
        List<JsonElement> list = new ArrayList<>();
        if (entries != null && entries.isJsonArray()) {
            for (JsonElement e : entries.getAsJsonArray()) {
                list.add(e);
            }
        }
        return Reply.beanList(list);
    }

    /** InformBean: one page (page, rows) of the system messages. */
    private static Object messages(Call c) {
        return Reply.bean(page(c, c.state.list("messages")));
    }

    /** FocusCollectBean: one page of the caller's collected custom lines. */
    private static Object collections(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : c.state.list("collections")) {
            JsonObject line = c.state.line(o.get("routeId").getAsString());
            if (c.user().equals(o.get("user").getAsString()) && line != null) {
                List<JsonObject> stations = c.state.stationsOf(line);
                JsonObject row = new JsonObject();
                row.addProperty("routeId", line.get("id").getAsString());
                row.addProperty("routeNo", line.get("name").getAsString());
                row.addProperty("routeType", routeType(line));
                row.addProperty("salePrice", line.get("price").getAsString());
                row.addProperty("onStationName", stations.get(0).get("name").getAsString());
                row.addProperty("offStationName", stations.get(stations.size() - 1).get("name").getAsString());
                rows.add(row);
            }
        }
        JsonObject detail = page(c, rows);
        detail.addProperty("hasNextPage", !detail.get("isLastPage").getAsBoolean());
        return Reply.bean(detail);
    }

    /** Collects a custom line for the caller, or un-collects it when it is collected already; detail = the new isCl ("1" / "0"). */
    private static Object collect(Call c) {
        String routeId = c.param("routeId", "");
        JsonObject line = c.state.line(routeId);
        if (line == null || "bus".equals(line.get("kind").getAsString())) {
            return Reply.beanFail("1", "没有该线路");
        }
        List<JsonObject> collections = c.state.list("collections");
        for (JsonObject o : collections) {
            if (routeId.equals(o.get("routeId").getAsString()) && c.user().equals(o.get("user").getAsString())) {
                collections.remove(o);
                JsonObject answer = Reply.bean("0");
                answer.addProperty("userMessage", "取消收藏成功");
                return answer;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("user", c.user());
        o.addProperty("routeId", routeId);
        collections.add(o);
        JsonObject answer = Reply.bean("1");
        answer.addProperty("userMessage", "收藏成功");
        return answer;
    }

    /** BuyHistoryCollectBean: the lines of the caller's orders, one row per line, newest first. */
    private static Object boughtLines(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<JsonObject> orders = c.state.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            String routeId = text(order, "routeId");
            if (!isBuyer(order, c.user()) || routeId.isEmpty() || seen.contains(routeId)) {
                continue;
            }
            seen.add(routeId);
            JsonObject line = c.state.line(routeId);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderCode", "orderStatus", "payStatus", "routeId", "routeName",
                    "saleDate", "shouldPrice", "needTime", "startTime", "endTime", "vehTime"}) {
                row.addProperty(key, text(order, key));
            }
            row.addProperty("payPrice", text(order, "payPrice"));
            row.addProperty("onStationId", text(order, "stationUpId"));
            row.addProperty("onStationName", text(order, "stationUpName"));
            row.addProperty("offStationId", text(order, "stationDownId"));
            row.addProperty("offStationName", text(order, "stationDownName"));
            row.addProperty("orderType", line != null ? String.valueOf(routeType(line)) : text(order, "routeType"));
            rows.add(row);
        }
        int size = Math.max(1, (int) c.number("pageSize", 10));
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        int current = Math.min(Math.max(1, (int) c.number("currentPage", 1)), pages);
        JsonObject detail = new JsonObject();
        detail.addProperty("currentPage", current);
        detail.addProperty("firstPage", 1);
        detail.addProperty("lastPage", pages);
        detail.addProperty("pageSize", size);
        detail.addProperty("pageTotal", pages);
        detail.addProperty("recordTotal", rows.size());
        detail.add("currList", Reply.tree(rows.subList(Math.min((current - 1) * size, rows.size()),
                Math.min(current * size, rows.size()))));
        return Reply.bean(detail);
    }

    /** JoinBaoMingBean: the caller's sign-ups. */
    private static Object enrolls(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : c.state.list("enrolls")) {
            if (c.user().equals(text(e, "user"))) {
                list.add(e);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("list", Reply.tree(list));
        return Reply.bean(detail);
    }

    /** One page (page, rows; first page 1) of the entries: {isFirstPage, isLastPage, list}. */
    private static JsonObject page(Call c, List<JsonObject> all) {
        int rows = Math.max(1, (int) c.number("rows", 10));
        int page = Math.max(1, (int) c.number("page", 1));
        int from = Math.min((page - 1) * rows, all.size());
        int to = Math.min(page * rows, all.size());
        JsonObject o = new JsonObject();
        o.addProperty("isFirstPage", page == 1);
        o.addProperty("isLastPage", to >= all.size());
        o.add("list", Reply.tree(new ArrayList<>(all.subList(from, to))));
        return o;
    }

    /** The app's route type of a custom line: 1 special, 2 school, 3 company. */
    private static int routeType(JsonObject line) {
        switch (line.get("kind").getAsString()) {
            case "special":
                return 1;
            case "school":
                return 2;
            case "company":
                return 3;
            default:
                return 0;
        }
    }

    /** Whether the order was bought by the phone (its phone, or the user id the login hands out). */
    private static boolean isBuyer(JsonObject order, String phone) {
        return phone.equals(text(order, "phone")) || ("u" + phone).equals(text(order, "userId"));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
