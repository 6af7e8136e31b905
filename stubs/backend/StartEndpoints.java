/*
 * Stand-in for the app's backend servers: the endpoints of the start chain and the home page
 * (start adverts, image config, advert type, home adverts, nearby lines), the SMS-code login, the
 * version check and its download, the images and pages the adverts link to, the privacy and service
 * agreement pages of the launcher, and the mall of the 惠民优选 tile.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorex.data.utils.MD5;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

class StartEndpoints {

    static void register(BackendServer.Routes r) {
        // AD host
        r.add("/f/zxAdvertiseInfo/listImgConfig", c -> Reply.respondList(links(c, c.state.list("imageConfig"))));
        r.add("/f/zxAdvertiseInfo/exposure", StartEndpoints::advertType);
        r.add("/f/zxAdvertiseInfo/listTableOpen", c -> Reply.respondList(adverts(c, "start")));
        r.add("/f/zxAdvertiseInfo/list", StartEndpoints::homeAdverts);
        // NB host
        r.add("/api/nextbus/busquery/homeNearbyLine", StartEndpoints::homeNearbyLine);
        // data host
        r.add("/other/f/zxVersion/maxVersion", StartEndpoints::version);
        r.add("/user/f/zxUserClient/send", StartEndpoints::sendCode);
        r.add("/user/f/zxUserClient/login", StartEndpoints::login);
        r.addWithToken("/user/f/zxUserClient/isLogin", c -> Reply.bean(null));
        // the mall of the 惠民优选 tile (HttpMethods.MAIN_TOP_KEY and the tile's link)
        r.add("/app/index.php", StartEndpoints::mall);
        // files on the stand-in itself
        r.add("/xBus/xBus.apk", c -> Reply.bytes("application/vnd.android.package-archive",
                ("stand-in update package, version " + c.state.seed().getAsJsonObject("version").get("versionName").getAsString())
                        .getBytes(StandardCharsets.UTF_8)));
        r.addPrefix("/img/", StartEndpoints::image);
        r.addPrefix("/page/", StartEndpoints::page);
        r.addPrefix("/package/", StartEndpoints::agreementPage);
    }

    /** Copies of the entries with their seed links (imgUrl, linkUrl, shareImgUrl) made absolute. */
    static List<JsonObject> links(Call c, List<JsonObject> entries) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : entries) {
            JsonObject copy = e.deepCopy();
            for (String key : new String[]{"imgUrl", "linkUrl", "shareImgUrl", "url"}) {
                if (copy.has(key) && copy.get(key).isJsonPrimitive()) {
                    copy.addProperty(key, c.link(copy.get(key).getAsString()));
                }
            }
            out.add(copy);
        }
        return out;
    }

    /** The adverts of one place (start, banner, button, message, news, plaque, query), as StartAdvertBean. */
    static List<JsonObject> adverts(Call c, String place) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : links(c, c.state.list("adverts"))) {
            if (place.equals(a.get("place").getAsString())) {
                a.remove("place");
                out.add(a);
            }
        }
        return out;
    }

    /** StartPageAdvertType: detail.advertiseType for the app type asked (1 = show the system advert; unknown = 0). */
    private static Object advertType(Call c) {
        String appType = c.param("appType", "");
        JsonObject types = c.state.seed().getAsJsonObject("startAdvertType");
        JsonObject detail = new JsonObject();
        detail.addProperty("appType", appType);
        detail.addProperty("advertiseType", types.has(appType) ? types.get(appType).getAsInt() : 0);
        return Reply.respond(detail);
    }

    /** HomeAdvertBean: the home page's adverts by place. */
    private static Object homeAdverts(Call c) {
        JsonObject home = new JsonObject();
        home.add("hecdList", Reply.tree(adverts(c, "banner")));
        home.add("indexButtonList", Reply.tree(adverts(c, "button")));
        home.add("messageList", Reply.tree(adverts(c, "message")));
        home.add("softContentList", Reply.tree(adverts(c, "news")));
        home.add("tablePlaqueList", Reply.tree(adverts(c, "plaque")));
        return Reply.respond(home);
    }

    /**
     * Bus lines with a station within range metres of (latitude, longitude), nearest first: for
     * each, its nearest station, the distance and the simulated arrival (stops away).
     */
    static Object homeNearbyLine(Call c) {
        double lat = c.number("latitude", Double.NaN);
        double lng = c.number("longitude", Double.NaN);
        double range = c.number("range", 1000);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return Reply.busQueryFail("1001", "缺少位置参数");
        }
        int now = c.state.minuteOfDay();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject line : c.state.lines("bus")) {
            List<JsonObject> stations = c.state.stationsOf(line);
            int nearest = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < stations.size(); i++) {
                double d = State.distance(stations.get(i), lat, lng);
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            if (nearest < 0 || best > range) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("route_id", line.get("id").getAsString());
            o.addProperty("route_name", line.get("name").getAsString());
            o.addProperty("segment_id_up", line.get("upSegment").getAsString());
            o.addProperty("near_station", stations.get(nearest).get("name").getAsString());
            o.addProperty("near_station_distance", String.valueOf(Math.round(best)));
            o.addProperty("start_station", stations.get(0).get("name").getAsString());
            o.addProperty("end_station", stations.get(stations.size() - 1).get("name").getAsString());
            o.addProperty("start_time", line.get("first").getAsString());
            o.addProperty("end_time", line.get("last").getAsString());
            int stops = c.state.stopsAway(line, nearest, now);
            o.addProperty("forecast_num", String.valueOf(stops));
            o.addProperty("departure_time", stops < 0 ? c.state.nextDeparture(line, now) : "");
            o.addProperty("bus_company", line.get("company").getAsString());
            found.add(o);
        }
        found.sort(Comparator.comparingLong(o -> Long.parseLong(o.get("near_station_distance").getAsString())));
        return Reply.busQuery(found);
    }

    /** VersionBean: the newest version, with its download link on this server. */
    private static Object version(Call c) {
        List<JsonObject> one = new ArrayList<>();
        one.add(c.state.seed().getAsJsonObject("version"));
        return Reply.bean(links(c, one).get(0));
    }

    /** Keeps a new 6-digit code for the phone and prints it (the SMS that can't be sent here). */
    private static Object sendCode(Call c) {
        String phone = c.param("phone", "");
        if (!phone.matches("\\d{11}")) {
            return Reply.beanFail("666", "请输入正确的手机号");
        }
        String code = c.state.newCode(phone);
        System.out.println("SMS code for " + phone + ": " + code);
        JsonObject answer = Reply.bean(null);
        answer.addProperty("userMessage", "验证码已发送");
        return answer;
    }

    /** LoginBean for a phone whose sent code matches; the token is what the app sends back in the "token" header. */
    private static Object login(Call c) {
        String phone = c.param("phone", "");
        String token = c.state.login(phone, c.param("code", ""));
        if (token == null) {
            return Reply.beanFail("666", "验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + phone);
        user.addProperty("phone", phone);
        user.addProperty("token", token);
        user.addProperty("nonceStr", c.state.randomHex(8));
        user.addProperty("pushId", "push" + phone);
        user.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return Reply.bean(user);
    }

    /**
     * The mall of the 惠民优选 tile. do=getpasstoken: MainTopBean with the pass token of the phone
     * (mobile) in errmsg, errcode "1". Its other pages open for a link signed with that token (sign =
     * MD5 of "mobile=…&time=…&token=…", as HomeTypeAdapter makes it) and are refused otherwise.
     */
    private static Object mall(Call c) {
        String mobile = c.param("mobile", "");
        JsonObject pass = c.state.find("mallTokens", "mobile", mobile);
        if ("getpasstoken".equals(c.param("do"))) {
            JsonObject key = new JsonObject();
            if (!mobile.matches("\\d{11}")) {
                key.addProperty("errcode", "0");
                key.addProperty("errmsg", "手机号有误");
                return key;
            }
            if (pass == null) {
                pass = new JsonObject();
                pass.addProperty("mobile", mobile);
                pass.addProperty("token", c.state.randomHex(16));
                c.state.list("mallTokens").add(pass);
            }
            key.addProperty("errcode", "1");
            key.addProperty("errmsg", pass.get("token").getAsString());
            return key;
        }
        boolean signed = pass != null && MD5.MD5Encode("mobile=" + mobile + "&time=" + c.param("time", "")
                + "&token=" + pass.get("token").getAsString()).equals(c.param("sign"));
        return htmlPage("惠民优选", signed ? "欢迎，" + mobile : "链接无效，请从App重新进入");
    }

    /** The launcher's agreement pages (PrivicyShowActivity's privacy_url and service_rul), from the seed's agreementPages. */
    private static Object agreementPage(Call c) {
        JsonObject page = c.state.find("agreementPages", "path", c.path);
        if (page == null) {
            return Reply.json(404, Reply.beanFail("404", "no page " + c.path));
        }
        return htmlPage(page.get("title").getAsString(), page.get("content").getAsString());
    }

    /** A plain page: the title as its heading, then the text. */
    private static Reply htmlPage(String title, String text) {
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>");
    }

    /** A solid placeholder PNG; its colour follows from the file name. */
    private static Object image(Call c) throws IOException {
        BufferedImage img = new BufferedImage(480, 256, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((c.path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    /** The page an advert links to: its name and share text. */
    private static Object page(Call c) {
        for (JsonObject a : c.state.list("adverts")) {
            JsonElement link = a.get("linkUrl");
            if (link != null && c.path.equals(link.getAsString())) {
                return htmlPage(a.get("name").getAsString(), a.get("shareContent").getAsString());
            }
        }
        return Reply.json(404, Reply.beanFail("404", "no page " + c.path));
    }
}
