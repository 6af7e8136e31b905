/*
 * Stand-in for the transit-card system the card module talks to (CardOriginalUtil.aliyun, the
 * "card.example" host in the code): card-system login and token refresh, the ride-code keys (the
 * static data a bus or metro QR code is signed over, issued for the public key the app sends), the
 * forced-update check, the CCB account notifications, the payment parameters and the card H5 page
 * that calls the app's bridge handlers. Seeded from card.json beside this class.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

/**
 * Every answer is {code, msg, data}, "0000" = done, "0001" = token missing or expired. Tokens come
 * from /zhjt/user/login and are sent in the "token" header.
 * <p>
 * Ride-code rule: /zhjt/qrcode/bus takes the 64-byte public key (hex, without its 04 prefix),
 * /zhjt/qrcode/metro the 33-byte compressed one; both need a card number. The static data binds
 * card number, public key and expiry (bus: base64, metro: hex); the key is kept (list "card.qrkeys")
 * so a code can be checked against it.
 */
class CardEndpoints {

    private static JsonObject seed;

    static void register(BackendServer.Routes r) {
        r.add("/zhjt/user/login", CardEndpoints::login);
        r.add("/zhjt/user/refreshToken", c -> loggedIn(c, CardEndpoints::refreshToken));
        r.add("/zhjt/qrcode/bus", c -> loggedIn(c, (call, user) -> qrKey(call, user, "bus", 128)));
        r.add("/zhjt/qrcode/metro", c -> loggedIn(c, (call, user) -> qrKey(call, user, "metro", 66)));
        r.add("/zhjt/query/busVersion/updateBusVersionReg", CardEndpoints::busVersion);
        r.add("/zhjt/pay/params", c -> loggedIn(c, CardEndpoints::payParams));
        r.add("/zhjt/ccb/openNotify", c -> loggedIn(c, (call, user) -> ccb(user, "ccb_account", call.jsonObject())));
        r.add("/zhjt/ccb/cancelNotify", c -> loggedIn(c, (call, user) -> ccb(user, "ccb_account", null)));
        r.add("/zhjt/ccb/paySignNotify", c -> loggedIn(c, (call, user) -> ccb(user, "ccb_pay_sign", call.jsonObject())));
        r.add("/zhjt/ccb/openQuery", c -> loggedIn(c, CardEndpoints::ccbOpenQuery));
        r.addPrefix("/zhjt/h5/", c -> Reply.html(page(c.path)));
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = CardEndpoints.class.getResourceAsStream("card.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("backend/card.json is not on the class path", e);
            }
        }
        return seed;
    }

    /** The card users; filled from card.json on first use. */
    private static List<JsonObject> users(Call c) {
        List<JsonObject> list = c.state.list("card.users");
        if (list.isEmpty()) {
            for (JsonElement e : seed().getAsJsonArray("users")) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject answer(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", Reply.tree(data));
        }
        return o;
    }

    private static String date(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
    }

    private interface Handler {
        Object answer(Call c, JsonObject user);
    }

    /** Runs the handler for the user of an unexpired token, else 0001. */
    private static Object loggedIn(Call c, Handler handler) {
        JsonObject token = find(c.state.list("card.tokens"), "token", c.token() == null ? "" : c.token());
        if (token == null || str(token, "expireDate").compareTo(date(Calendar.SECOND, 0)) < 0) {
            return answer("0001", "登录已失效", null);
        }
        return handler.answer(c, find(users(c), "userId", str(token, "userId")));
    }

    // ---- login and token ----

    private static Object login(Call c) {
        String phone = c.param("phonenum", "");
        if (phone.length() != 11) {
            return answer("0002", "手机号有误", null);
        }
        JsonObject user = find(users(c), "phonenum", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phonenum", phone);
            user.addProperty("userId", c.state.nextId("CU"));
            user.addProperty("card_no", "");
            user.addProperty("realname_leve", "0");
            user.addProperty("real_name", "");
            user.addProperty("paper_no", "");
            users(c).add(user);
        }
        JsonObject data = user.deepCopy();
        data.remove("ccb_account");
        data.remove("ccb_pay_sign");
        JsonObject token = newToken(c, user);
        data.addProperty("token", str(token, "token"));
        data.addProperty("expireDate", str(token, "expireDate"));
        return answer("0000", "登录成功", data);
    }

    private static JsonObject newToken(Call c, JsonObject user) {
        JsonObject token = new JsonObject();
        token.addProperty("token", c.state.randomHex(16));
        token.addProperty("userId", str(user, "userId"));
        token.addProperty("expireDate", date(Calendar.DAY_OF_MONTH, seed().get("tokenDays").getAsInt()));
        c.state.list("card.tokens").add(token);
        return token;
    }

    /** A new token for the old one, which stops working. */
    private static Object refreshToken(Call c, JsonObject user) {
        c.state.list("card.tokens").remove(find(c.state.list("card.tokens"), "token", c.token()));
        JsonObject token = newToken(c, user).deepCopy();
        token.remove("userId");
        return answer("0000", "刷新成功", token);
    }

    // ---- ride-code keys ----

    private static Object qrKey(Call c, JsonObject user, String kind, int keyLength) {
        String cardNo = c.param("card_no", "");
        String publicKey = c.param("public_key", "");
        if (cardNo.isEmpty()) {
            return answer("0003", "未绑定卡", null);
        }
        if (publicKey.length() != keyLength || !publicKey.matches("[0-9A-Fa-f]+")) {
            return answer("0004", "公钥有误", null);
        }
        JsonObject config = seed().getAsJsonObject("qrcode");
        String invalidTime = date(Calendar.DAY_OF_MONTH, config.get("days").getAsInt());
        StringBuilder hex = new StringBuilder("01");
        for (byte b : cardNo.getBytes(StandardCharsets.US_ASCII)) {
            hex.append(String.format("%02X", b));
        }
        hex.append(publicKey.toUpperCase()).append(invalidTime);
        JsonObject key = new JsonObject();
        key.addProperty("kind", kind);
        key.addProperty("card_no", cardNo);
        key.addProperty("userId", str(user, "userId"));
        key.addProperty("public_key", publicKey);
        c.state.list("card.qrkeys").add(key);

        JsonObject data = new JsonObject();
        data.addProperty("static_data", kind.equals("bus") ? Base64.getEncoder().encodeToString(bytes(hex.toString())) : hex.toString());
        data.addProperty("use_size", config.get("use_size").getAsInt());
        data.addProperty("invalid_time", invalidTime);
        return answer("0000", "成功", data);
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    // ---- update check ----

    /** is_force "1" when version_no is below the lowest allowed version (compared part by part). */
    private static Object busVersion(Call c) {
        String[] have = c.param("version_no", "0").split("\\.");
        String[] min = seed().getAsJsonObject("busVersion").get("min_version_no").getAsString().split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, min.length); i++) {
            cmp = Integer.compare(part(have, i), part(min, i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_force", cmp < 0 ? "1" : "0");
        return answer("0000", "成功", data);
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- payments ----

    /** What the page hands to a pay or sign handler, for one trade or agreement number. */
    private static Object payParams(Call c, JsonObject user) {
        String type = c.param("type", "");
        String no = c.state.nextId("T");
        JsonObject data = new JsonObject();
        switch (type) {
            case "alipayPay":
                data.addProperty("orderInfo", "out_trade_no=" + no + "&total_amount=10.00&subject=乘车码充值&buyer=" + str(user, "userId"));
                break;
            case "aliQuickPaySign":
                data.addProperty("sign_params", "external_agreement_no=" + no + "&personal_product_code=GENERAL_WITHHOLDING_P");
                break;
            case "wechatSign":
                data.addProperty("pre_entrustweb_id", no);
                break;
            case "CMBSign":
            case "CMBPay":
                data.addProperty("requestData", "{\"orderNo\":\"" + no + "\",\"userId\":\"" + str(user, "userId") + "\"}");
                data.addProperty(type.equals("CMBSign") ? "signH5Url" : "payH5Url", c.base() + "/zhjt/h5/cmb.html");
                break;
            default:
                return answer("0005", "不支持的支付方式", null);
        }
        return answer("0000", "成功", data);
    }

    // ---- CCB account ----

    /** Stores what the bank reported (null: account closed). */
    private static Object ccb(JsonObject user, String key, JsonObject value) {
        if (value == null) {
            user.remove(key);
        } else {
            user.add(key, value);
        }
        return answer("0000", "成功", null);
    }

    /** The bank account's ids for the sign-up flow; 0006 before an account was opened. */
    private static Object ccbOpenQuery(Call c, JsonObject user) {
        if (!user.has("ccb_account")) {
            return answer("0006", "未开通建行账户", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Digt_Acc_Ar_ID", str(user.getAsJsonObject("ccb_account"), "Digt_Acc_Ar_ID"));
        data.addProperty("Prtn_Chnl_ID", "CARD");
        data.addProperty("Prtn_Mbsh_ID", str(user, "userId"));
        return answer("0000", "成功", data);
    }

    // ---- H5 ----

    /** The card page: index.html is the ride code (title 乘车码), any other name a plain card page. */
    private static String page(String path) {
        String title = path.endsWith("/index.html") ? "乘车码" : "卡包";
        return PAGE.replace("$TITLE", title);
    }

    private static final String PAGE = """
            <!DOCTYPE html><html><head><meta charset="utf-8">
            <meta name="viewport" content="width=device-width,initial-scale=1"><title>$TITLE</title></head>
            <body>
            <p id="user"></p>
            <p>卡号 <input id="card"> <button onclick="setCard()">保存</button></p>
            <p><button onclick="code('getQRCodeBase64','')">公交码</button>
               <button onclick="code('getMetroQRCode','')">地铁码</button></p>
            <p id="msg"></p><img id="qr" width="240" alt="">
            <p><button onclick="pay('alipayPay')">支付宝充值</button> <button onclick="pay('aliQuickPaySign')">支付宝免密</button>
               <button onclick="pay('wechatSign')">微信代扣</button>
               <span id="cmb"><button onclick="pay('CMBSign')">招行签约</button> <button onclick="pay('CMBPay')">招行支付</button></span></p>
            <p><button onclick="call('getRedeemCode','',show)">扫兑换码</button>
               <button onclick="call('updateRealName','2',function(){show('已实名')})">实名认证</button>
               <button onclick="call('loadUrl',location.origin+'/zhjt/h5/help.html')">使用说明</button></p>
            <script>
            var token='';
            function call(n,d,cb){WebViewJavascriptBridge.callHandler(n,d,cb||function(){});}
            function show(t){document.getElementById('msg').innerText=t;}
            function setCard(){call('setCardNo',document.getElementById('card').value,function(){show('已保存')});}
            function code(n,d){call('setBright','');call(n,d,function(r){
              if(!r){show('出码失败');return;}var o=JSON.parse(r);show(o.msg);document.getElementById('qr').src=o.qrcode;});}
            function post(path,body,cb){var x=new XMLHttpRequest();x.open('POST',path);
              x.setRequestHeader('Content-Type','application/json');x.setRequestHeader('token',token);
              x.onload=function(){var o=JSON.parse(x.responseText);
                if(o.code=='0001'){call('errorAction','');}else if(o.code=='0000'){cb(o.data);}else{show(o.msg);}};
              x.send(JSON.stringify(body));}
            function pay(n){post('/zhjt/pay/params',{type:n},function(d){
              call(n,n=='alipayPay'?d.orderInfo:JSON.stringify(d),function(r){show(n+': '+r);});});}
            document.addEventListener('WebViewJavascriptBridgeReady',function(){
              WebViewJavascriptBridge.init(function(m,r){r('');});
              call('getUserInfo','',function(u){if(!u){show('请先登录');return;}var o=JSON.parse(u);token=o.token||'';
                document.getElementById('user').innerText=(o.phonenum||'')+' 实名等级 '+(o.realname_leve||'0');});
              call('getCardNo','',function(c){document.getElementById('card').value=c;});
              call('isCMBAppInstalled','',function(i){document.getElementById('cmb').style.display=i=='1'?'':'none';});
            });
            </script></body></html>
            """;
}
