/*
 * Stand-in for the server of the JSYKT transit-card SDK (com.obrinor.jsykt, base URL
 * ObrinorSDKInitializer.serverUrl): host-app login, cities and card products, card orders,
 * bluetooth-card binding and the TSM that writes cards in rounds of APDUs. Seeded from jsykt.json
 * beside this class.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Every call is a POST of the SDK's BaseRequest {appId, token, deviceInfo, data, signMsg}; every
 * answer is {responseCode, responseDesc, data}, "0000" = done.
 * <p>
 * TSM rule: /tsm/enrollCard and /tsm/recharge open a transaction and send its first round of APDUs;
 * /tsm/apduResult takes the card's answers to a round and, when each command was answered with its
 * expected status, sends the next round (resultCode 1000) or, after the last, books the order
 * (issued card / recharged amount) and ends the transaction (resultCode 0000). A failed round ends
 * it with resultCode 9999 and marks the order failed.
 */
class JsyktEndpoints {

    /** The transit application on the card. */
    private static final String AID = "A000000632010105";
    private static final String SELECT = "00A40400" + "08" + AID;

    private static JsonObject seed;

    static void register(BackendServer.Routes r) {
        r.add("/app/readCardList", c -> ok(readCardList()));
        r.add("/app/appidInfo", JsyktEndpoints::appidInfo);
        r.add("/member/thirdLogin", JsyktEndpoints::thirdLogin);
        r.add("/order/queryOrder", c -> loggedIn(c, JsyktEndpoints::queryOrder));
        r.add("/card/bind", c -> loggedIn(c, JsyktEndpoints::bindCard));
        r.add("/card/unbind", c -> loggedIn(c, JsyktEndpoints::unbindCard));
        r.add("/card/queryBindingCard", c -> loggedIn(c, JsyktEndpoints::queryBindingCard));
        r.add("/tsm/enrollCard", c -> loggedIn(c, JsyktEndpoints::enrollCard));
        r.add("/tsm/recharge", c -> loggedIn(c, JsyktEndpoints::recharge));
        r.add("/tsm/apduResult", c -> loggedIn(c, JsyktEndpoints::apduResult));
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = JsyktEndpoints.class.getResourceAsStream("jsykt.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("backend/jsykt.json is not on the class path", e);
            }
        }
        return seed;
    }

    /**
     * The server's mutable list {@code name}; while empty it is filled from jsykt.json's array
     * {@code seedName} (lists that never shrink), or stays empty (seedName null).
     */
    private static List<JsonObject> list(Call c, String name, String seedName) {
        List<JsonObject> list = c.state.list(name);
        if (list.isEmpty() && seedName != null) {
            for (JsonElement e : seed().getAsJsonArray(seedName)) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ---- envelope ----

    static JsonObject ok(Object data) {
        JsonObject o = answer("0000", "成功");
        o.add("data", Reply.tree(data));
        return o;
    }

    static JsonObject fail(String code, String desc) {
        return answer(code, desc);
    }

    private static JsonObject answer(String code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseDesc", desc);
        return o;
    }

    /** The request's business parameters (BaseRequest.data). */
    private static JsonObject data(Call c) {
        JsonElement d = c.jsonObject().get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private interface Handler {
        Object answer(Call c, JsonObject login);
    }

    /** Runs the handler for a request whose token was handed out by /member/thirdLogin, else 0001. */
    private static Object loggedIn(Call c, Handler handler) {
        JsonObject login = find(list(c, "jsykt.logins", null), "token", str(c.jsonObject(), "token"));
        return login == null ? fail("0001", "请先登录") : handler.answer(c, login);
    }

    // ---- app config and login ----

    private static JsonObject readCardList() {
        JsonObject o = new JsonObject();
        o.add("readCardList", seed().get("readCardList").deepCopy());
        return o;
    }

    private static Object appidInfo(Call c) {
        JsonObject app = find(list(c, "jsykt.apps", "apps"), "appId", str(c.jsonObject(), "appId"));
        if (app == null) {
            return fail("0002", "应用未开通");
        }
        JsonObject info = new JsonObject();
        info.addProperty("spid", str(app, "spid"));
        info.addProperty("h5Url", c.link(str(app, "h5Url")));
        JsonArray cities = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("readCardList")) {
            JsonObject city = new JsonObject();
            city.addProperty("cityCode", str(e.getAsJsonObject(), "cityCode"));
            city.addProperty("cityName", str(e.getAsJsonObject(), "cityName"));
            cities.add(city);
        }
        info.add("cityInfoList", cities);
        return ok(info);
    }

    /** A token for an auth code the host app (appId, its package name) hands over. */
    private static Object thirdLogin(Call c) {
        JsonObject d = data(c);
        JsonObject app = find(list(c, "jsykt.apps", "apps"), "appId", str(c.jsonObject(), "appId"));
        if (app == null || str(d, "authCode").isEmpty() || !str(app, "packageName").equals(str(d, "packageName"))) {
            return fail("0003", "授权失败");
        }
        JsonObject login = new JsonObject();
        login.addProperty("token", c.state.randomHex(16));
        login.addProperty("user", str(d, "authCode"));
        list(c, "jsykt.logins", null).add(login);
        JsonObject result = new JsonObject();
        result.addProperty("token", str(login, "token"));
        return ok(result);
    }

    // ---- orders and bluetooth cards ----

    private static Object queryOrder(Call c, JsonObject login) {
        JsonObject order = find(list(c, "jsykt.orders", "orders"), "mainOrderId", str(data(c), "mainOrderId"));
        return order == null ? fail("0004", "订单不存在") : ok(order);
    }

    private static Object bindCard(Call c, JsonObject login) {
        JsonObject d = data(c);
        if (str(d, "cardNumber").isEmpty() || str(d, "mac").isEmpty()) {
            return fail("0005", "缺少卡号或设备地址");
        }
        List<JsonObject> cards = list(c, "jsykt.btCards", null);
        cards.remove(find(cards, "cardNumber", str(d, "cardNumber")));
        JsonObject card = d.deepCopy();
        card.addProperty("user", str(login, "user"));
        cards.add(card);
        return ok(null);
    }

    private static Object unbindCard(Call c, JsonObject login) {
        List<JsonObject> cards = list(c, "jsykt.btCards", null);
        JsonObject card = find(cards, "cardNumber", str(data(c), "cardNumber"));
        if (card == null || !str(card, "user").equals(str(login, "user"))) {
            return fail("0006", "该卡未绑定");
        }
        cards.remove(card);
        return ok(null);
    }

    /** The user's last bound card, or no data. */
    private static Object queryBindingCard(Call c, JsonObject login) {
        JsonObject found = null;
        for (JsonObject card : list(c, "jsykt.btCards", null)) {
            if (str(card, "user").equals(str(login, "user"))) {
                found = card;
            }
        }
        return ok(found);
    }

    // ---- TSM ----

    /** Opens the issue transaction of an open-card order: write the card file, then read it back. */
    private static Object enrollCard(Call c, JsonObject login) {
        JsonObject d = data(c);
        JsonObject order = find(list(c, "jsykt.orders", "orders"), "mainOrderId", str(d, "orderID"));
        if (order == null) {
            return fail("0004", "订单不存在");
        }
        if ("1".equals(str(order, "orderBizType")) || !str(order, "appStatus").matches("201|202|204")) {
            return fail("0007", "订单状态不支持开卡");
        }
        String cardNo = str(order, "cityCode") + c.state.randomDigits(13);
        // Card file 0x15: 10 bytes of issuer data, then the card number, start and end dates.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String end = String.valueOf(Integer.parseInt(today.substring(0, 4)) + 10) + today.substring(4);
        String file15 = String.format("%-20s", str(order, "cityCode")).replace(' ', '0') + "0" + cardNo + today + end;
        JsonArray rounds = new JsonArray();
        rounds.add(round(SELECT, String.format("00D69500%02X", file15.length() / 2) + file15));
        rounds.add(round("00B0950000"));
        JsonObject effect = new JsonObject();
        effect.addProperty("cardNo", cardNo);
        return open(c, order, "enroll", rounds, effect);
    }

    /** Opens the load transaction of a recharge order for its card: initialise for load, then credit. */
    private static Object recharge(Call c, JsonObject login) {
        JsonObject d = data(c);
        JsonObject order = find(list(c, "jsykt.orders", "orders"), "mainOrderId", str(d, "orderID"));
        if (order == null) {
            return fail("0004", "订单不存在");
        }
        if ("0".equals(str(order, "orderBizType")) || !str(order, "appStatus").matches("301|302|304")) {
            return fail("0008", "订单状态不支持充值");
        }
        if (!str(order, "cardNo").equals(str(d, "cardNumber"))) {
            return fail("0009", "订单卡号与卡片不一致");
        }
        String terminal = "0000" + c.state.randomDigits(8);
        JsonArray rounds = new JsonArray();
        rounds.add(round(SELECT, "805000020B01" + String.format("%08X", order.get("amount").getAsInt()) + terminal + "10"));
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        rounds.add(round("805200000B" + now + c.state.randomHex(4).toUpperCase() + "04"));
        return open(c, order, "recharge", rounds, new JsonObject());
    }

    private static JsonArray round(String... apdus) {
        JsonArray list = new JsonArray();
        for (String apdu : apdus) {
            JsonObject mode = new JsonObject();
            mode.addProperty("apdu", apdu);
            mode.addProperty("expStatusRegEx", "9000");
            list.add(mode);
        }
        return list;
    }

    private static Object open(Call c, JsonObject order, String kind, JsonArray rounds, JsonObject effect) {
        JsonObject tx = new JsonObject();
        tx.addProperty("orderId", str(order, "mainOrderId"));
        tx.addProperty("kind", kind);
        tx.addProperty("ytTransNum", c.state.nextId("YT"));
        tx.addProperty("spTransNum", c.state.nextId("SP"));
        tx.addProperty("spTransTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        tx.addProperty("round", 0);
        tx.add("rounds", rounds);
        tx.add("effect", effect);
        list(c, "jsykt.tsm", null).add(tx);
        return ok(tsmResult(tx, "1000", rounds.get(0).getAsJsonArray()));
    }

    /** TsmRechargeResult: the order and the transaction's next round (empty when it ended). */
    private static JsonObject tsmResult(JsonObject tx, String resultCode, JsonArray apdus) {
        JsonObject apduResult = new JsonObject();
        apduResult.addProperty("resultCode", resultCode);
        apduResult.add("apduModelList", apdus);
        for (String key : new String[]{"ytTransNum", "spTransNum", "spTransTime"}) {
            apduResult.addProperty(key, str(tx, key));
        }
        JsonObject result = new JsonObject();
        result.addProperty("tsmOrderId", str(tx, "orderId"));
        result.add("tsmApduResult", apduResult);
        return result;
    }

    private static Object apduResult(Call c, JsonObject login) {
        JsonObject d = data(c);
        List<JsonObject> open = list(c, "jsykt.tsm", null);
        JsonObject tx = find(open, "spTransNum", str(d, "spTransNum"));
        if (tx == null) {
            return fail("0010", "交易不存在");
        }
        JsonObject order = find(list(c, "jsykt.orders", "orders"), "mainOrderId", str(tx, "orderId"));
        int round = tx.get("round").getAsInt();
        JsonArray sent = tx.getAsJsonArray("rounds").get(round).getAsJsonArray();
        JsonArray answers = d.has("apduResultList") ? d.getAsJsonArray("apduResultList") : new JsonArray();
        boolean done = "SUCCESS".equals(str(d, "result")) && answers.size() == sent.size();
        for (int i = 0; done && i < sent.size(); i++) {
            done = str(answers.get(i).getAsJsonObject(), "status").matches(str(sent.get(i).getAsJsonObject(), "expStatusRegEx"));
        }
        boolean enroll = "enroll".equals(str(tx, "kind"));
        if (!done) {
            open.remove(tx);
            order.addProperty("appStatus", enroll ? "204" : "304");
            order.addProperty("displayStatus", enroll ? "开通失败" : "充值失败");
            return ok(tsmResult(tx, "9999", new JsonArray()));
        }
        if (round + 1 < tx.getAsJsonArray("rounds").size()) {
            tx.addProperty("round", round + 1);
            return ok(tsmResult(tx, "1000", tx.getAsJsonArray("rounds").get(round + 1).getAsJsonArray()));
        }
        open.remove(tx);
        if (enroll) {
            order.addProperty("cardNo", str(tx.getAsJsonObject("effect"), "cardNo"));
        }
        // An issued card of an open-and-recharge order (2) waits for its recharge; the rest are done.
        boolean rechargeNext = enroll && "2".equals(str(order, "orderBizType"));
        order.addProperty("appStatus", rechargeNext ? "301" : "900");
        order.addProperty("displayStatus", rechargeNext ? "待充值" : enroll ? "开卡完成" : "充值完成");
        return ok(tsmResult(tx, "0000", new JsonArray()));
    }
}
