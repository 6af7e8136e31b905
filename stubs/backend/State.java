/*
 * Stand-in for the app's backend servers (data, realtime, nextbus and ads hosts): their in-memory
 * state. It is seeded from seed.json beside this class and changed by the requests the app sends.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows. Handlers run one at a time (BackendServer locks this object), so
 * nothing here needs its own locking.
 */
public class State {

    private final JsonObject seed;
    /** Named mutable lists (orders, collections, ...), each first filled from the seed's array of that name. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    /** SMS codes sent, by phone. */
    private final Map<String, String> codes = new HashMap<>();
    /** Phone of each token handed out. */
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId;
    private Integer fixedMinute;

    public State(JsonObject seed) {
        this.seed = seed;
    }

    public static State fromSeed() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/seed.json is not on the class path");
            }
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject seed() {
        return seed;
    }

    /** The seed's member {@code name}, or null. */
    public JsonElement seed(String name) {
        return seed.get(name);
    }

    /** The mutable list {@code name}; on first use a copy of the seed's array of that name (or empty). */
    public List<JsonObject> list(String name) {
        List<JsonObject> list = lists.get(name);
        if (list == null) {
            list = new ArrayList<>();
            JsonElement seeded = seed.get(name);
            if (seeded != null && seeded.isJsonArray()) {
                for (JsonElement e : seeded.getAsJsonArray()) {
                    list.add(e.getAsJsonObject().deepCopy());
                }
            }
            lists.put(name, list);
        }
        return list;
    }

    /** The first entry of list {@code name} whose member {@code key} equals {@code value}, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A new id, unique in this server's life: prefix + number. */
    public String nextId(String prefix) {
        return prefix + (++lastId);
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- login ----

    /** Makes and keeps a new 6-digit code for the phone. */
    public String newCode(String phone) {
        String code = randomDigits(6);
        codes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Checks the code; on success it is used up and a new token for the phone is returned, else null. */
    public String login(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return null;
        }
        codes.remove(phone);
        String token = randomHex(16);
        tokens.put(token, phone);
        return token;
    }

    /** The phone a token was handed to, or null. */
    public String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- lines and stations ----

    public List<JsonObject> stations() {
        return list("stations");
    }

    public JsonObject station(String id) {
        return find("stations", "id", id);
    }

    public List<JsonObject> lines() {
        return list("lines");
    }

    public JsonObject line(String id) {
        return find("lines", "id", id);
    }

    /** The lines of one kind ("bus", "special", "school", "company"). */
    public List<JsonObject> lines(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lines()) {
            if (kind.equals(l.get("kind").getAsString())) {
                out.add(l);
            }
        }
        return out;
    }

    /** The stations of a line in order (up direction). */
    public List<JsonObject> stationsOf(JsonObject line) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = line.getAsJsonArray("stations");
        for (JsonElement id : ids) {
            out.add(station(id.getAsString()));
        }
        return out;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    public static double distance(JsonObject station, double lat, double lng) {
        return distance(station.get("lat").getAsDouble(), station.get("lng").getAsDouble(), lat, lng);
    }

    // ---- simulated buses (bus lines: first, last, headway, stopMinutes) ----

    /** Fixes the clock of the simulated buses at a minute of the day (null = the real time), for tests. */
    public void setMinuteOfDay(Integer minute) {
        fixedMinute = minute;
    }

    public int minuteOfDay() {
        if (fixedMinute != null) {
            return fixedMinute;
        }
        LocalTime t = LocalTime.now();
        return t.getHour() * 60 + t.getMinute();
    }

    public static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    public static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Stops between the nearest bus not yet past station {@code index} (up direction) and that
     * station at minute {@code now}: 0 = at the stop; -1 = no bus on the way.
     * Buses leave the first station every headway minutes from first to last and take stopMinutes
     * per stop.
     */
    public int stopsAway(JsonObject line, int index, int now) {
        int first = minutes(line.get("first").getAsString());
        int last = minutes(line.get("last").getAsString());
        int headway = line.get("headway").getAsInt();
        int perStop = line.get("stopMinutes").getAsInt();
        int best = -1;
        for (int dep = first; dep <= last && dep <= now; dep += headway) {
            int at = (now - dep) / perStop;
            if (at <= index && (best < 0 || index - at < best)) {
                best = index - at;
            }
        }
        return best;
    }

    /** Time of the next departure from the first station after minute {@code now}, or "0" when service has ended. */
    public String nextDeparture(JsonObject line, int now) {
        int first = minutes(line.get("first").getAsString());
        int last = minutes(line.get("last").getAsString());
        int headway = line.get("headway").getAsInt();
        for (int dep = first; dep <= last; dep += headway) {
            if (dep > now) {
                return hhmm(dep);
            }
        }
        return "0";
    }
}
