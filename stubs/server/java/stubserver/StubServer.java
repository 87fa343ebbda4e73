// Stand-in for the app's backend services, which cannot be had here: the article, live and quote services, the sign-in/account service, the ad server and the analytics beacon receivers, all on one local port, answering from stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * One HTTP server for every service the app calls; the app's base URLs are pointed at {@link #baseUrl()}.
 * Answers are computed from the request (paging, filters, dates, search words, names) over the data file.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] IMAGE_KEYS = {"Url", "CardUrl", "CardSmallUrl", "SmallUrl", "CarouselUrl"};
    private static final long HOUR = 3600_000L;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> flashes = new ArrayList<>();
    private final List<JsonObject> lives = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> beacons = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    private static class Account {
        int id;
        String email, password, username, avater = "";
    }

    private static class Session {
        Account account;
        String access, refresh;
        long expires;
    }

    private StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject(); // lenient: the first line is a comment
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        for (JsonElement e : data.getAsJsonArray("articles")) {
            articles.add(article(e.getAsJsonObject(), iso, now));
        }
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("Time").getAsString()).reversed());
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        for (JsonElement e : data.getAsJsonArray("flashes")) {
            flashes.add(flash(e.getAsJsonObject(), todayStart, now));
        }
        flashes.sort(Comparator.comparingLong((JsonObject f) -> f.get("time").getAsLong()).reversed());
        for (JsonElement e : data.getAsJsonArray("lives")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            String name = l.get("LiveName").getAsString();
            l.addProperty("LiveTime", now + (long) (l.remove("h").getAsDouble() * HOUR));
            l.addProperty("Image", "/media/" + name + ".png");
            l.addProperty("Thumb", "/media/" + name + "-thumb.png");
            l.addProperty("LiveUrl", l.get("State").getAsInt() == 1 ? "/media/" + name + ".m3u8" : "");
            l.addProperty("RecordUrl", l.get("State").getAsInt() == 2 ? "/media/" + name + ".mp4" : "");
            lives.add(l);
        }
        lives.sort(Comparator.comparingLong((JsonObject l) -> l.get("LiveTime").getAsLong()).reversed());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on the port given, 0 for any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every beacon received on the path given (such as "/yc.gif"), each as its query parameters. */
    public List<Map<String, String>> beacons(String path) {
        return new ArrayList<>(beacons.getOrDefault(path, Collections.emptyList()));
    }

    /** The last code sent to the e-mail address given, or null. */
    public String lastCode(String email) {
        return lastCodes.get(email);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    // The data file: system property stubs.data, else stubs/server/data.json in the working folder or above it.
    private static Path dataFile() {
        String given = System.getProperty("stubs.data");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dstubs.data");
    }

    private static JsonObject article(JsonObject src, SimpleDateFormat iso, long now) {
        JsonObject a = src.deepCopy();
        String name = a.get("NewsName").getAsString();
        // The time is the article's age of h hours counted back from server start. The same data
        // file gives new dates on every run, rather than fixed publication times.
        a.addProperty("Time", iso.format(new Date(now - (long) (a.remove("h").getAsDouble() * HOUR))));
        a.add("Image", images("/media/" + name));
        String author = a.remove("Author").getAsString();
        a.addProperty("Authors", author);
        JsonObject columnist = new JsonObject();
        columnist.addProperty("ColumnistID", Math.abs((long) author.hashCode()));
        columnist.addProperty("Type", 1);
        columnist.addProperty("Name", author.toLowerCase(Locale.ROOT).replace(' ', '.'));
        columnist.addProperty("Title", author);
        columnist.addProperty("Brief", "");
        columnist.add("Image", images("/media/columnist-" + columnist.get("Name").getAsString()));
        JsonArray list = new JsonArray();
        list.add(columnist);
        a.add("ColumnistList", list);
        a.addProperty("Source", "Stub News");
        a.addProperty("EntityNews", 0);
        return a;
    }

    private static JsonObject images(String prefix) {
        JsonObject image = new JsonObject();
        for (String key : IMAGE_KEYS) {
            image.addProperty(key, prefix + "-" + key.toLowerCase(Locale.ROOT) + ".png");
        }
        return image;
    }

    // Today's flashes are spread over the part of the day already gone, so none lies in the future.
    private static JsonObject flash(JsonObject src, long todayStart, long now) {
        int day = src.get("d").getAsInt();
        long minute = src.get("m").getAsLong();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(todayStart);
        c.add(Calendar.DAY_OF_MONTH, day);
        long time = day == 0 ? todayStart + (now - todayStart) * minute / 1440 : c.getTimeInMillis() + minute * 60_000;
        JsonObject f = new JsonObject();
        f.add("flashID", src.get("flashID"));
        f.add("flashBody", src.get("flashBody"));
        f.addProperty("time", time);
        f.addProperty("day", Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date(c.getTimeInMillis()))));
        return f;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (lower.endsWith(".gif")) {
                beacons.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(q);
                send(ex, 200, "image/gif", new byte[0]);
            } else if (lower.startsWith("/media/")) {
                media(ex, lower);
            } else if (lower.startsWith("/account/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                q.remove("password"); // a password is read from the body alone, never from the address
                q.putAll(bodyParams(ex, body));
                json(ex, 200, account(lower.substring("/account/".length()), q, body));
            } else {
                JsonElement answer = route(lower, q);
                if (answer == null) {
                    JsonObject error = new JsonObject();
                    error.addProperty("error", "not found: " + path);
                    json(ex, 404, error);
                } else {
                    json(ex, 200, answer);
                }
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            json(ex, 500, error);
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String path, Map<String, String> q) {
        switch (path) {
            case "/interface/getnewslistbynewest":
                int column = num(q, "ColumnID", 0);
                return page(filter(articles, a -> column == 0 || has(a, "Columns", column)), q);
            case "/interface/getnewslistbychannel":
                long channel = Long.parseLong(q.getOrDefault("ChannelID", "0"));
                return page(filter(articles, a -> has(a, "Channels", channel)), q);
            case "/interface/getnewslistbyrelate":
                JsonObject of = find(articles, "NewsID", q.get("NewsID"));
                if (of == null) return new JsonArray();
                return page(filter(articles, a -> a != of && shareColumn(a, of)), q);
            case "/interface/getnewslistbysearch":
                return search(q);
            case "/interface/getnews":
                return find(articles, "NewsName", q.get("NewsName"));
            case "/interface/getflashlist":
                String start = q.getOrDefault("StartDay", "").replace("-", "");
                String end = q.getOrDefault("EndDay", "").replace("-", "");
                List<JsonObject> days = filter(flashes, f -> start.isEmpty() || end.isEmpty()
                        || (f.get("day").getAsString().compareTo(start) >= 0 && f.get("day").getAsString().compareTo(end) <= 0));
                return q.containsKey("PageSize") ? page(days, q) : GSON.toJsonTree(days);
            case "/interface/getchannels":
                return data.get("channels");
            case "/interface/getandroidiospicture":
                return data.get("pictures");
            case "/interface/getlivelist":
                int liveChannel = num(q, "ChannelID", 0), type = num(q, "Type", -1);
                JsonObject list = new JsonObject();
                list.add("Data", page(filter(lives, l -> (liveChannel == 0 || l.get("Channel").getAsInt() == liveChannel)
                        && (type < 0 || l.get("State").getAsInt() == type)), q));
                return list;
            case "/interface/getlive":
                JsonObject live = q.containsKey("LiveName") ? find(lives, "LiveName", q.get("LiveName")) : find(lives, "LiveID", q.get("LiveID"));
                if (live == null) return null;
                JsonObject detail = live.deepCopy();
                detail.add("Recommends", GSON.toJsonTree(filter(lives, l -> l != live && l.get("Channel").equals(live.get("Channel")))));
                return detail;
            case "/quotehandler/report":
                return quotes(q);
            case "/search":
                return ad(q.get("id"));
            default:
                return null;
        }
    }

    // Headline words must all be whole words of the headline (Type 2: of a live's title, answered in the news row shape).
    private JsonArray search(Map<String, String> q) {
        Set<String> asked = words(q.getOrDefault("Headline", ""));
        int column = num(q, "ColumnID", 0);
        List<JsonObject> hits = new ArrayList<>();
        if (asked.isEmpty()) return new JsonArray();
        if (num(q, "Type", 1) == 2) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            for (JsonObject l : lives) {
                if (!words(l.get("Title").getAsString()).containsAll(asked)) continue;
                JsonObject row = new JsonObject();
                row.add("NewsID", l.get("LiveID"));
                row.add("NewsName", l.get("LiveName"));
                row.add("Headline", l.get("Title"));
                row.add("Summary", l.get("Summary"));
                row.addProperty("NewsType", 0);
                row.addProperty("Time", iso.format(new Date(l.get("LiveTime").getAsLong())));
                row.add("Image", images("/media/" + l.get("LiveName").getAsString()));
                row.add("Keywords", l.get("Keywords"));
                hits.add(row);
            }
        } else {
            hits = filter(articles, a -> words(a.get("Headline").getAsString()).containsAll(asked)
                    && (column == 0 || has(a, "Columns", column)));
        }
        return page(hits, q);
    }

    // Quotes for the codes asked (comma separated), both as StockRoot.secu and as StarStocksModel.list[].secu; upDownPer is a fraction (the app shows it times 100).
    private JsonObject quotes(Map<String, String> q) {
        JsonObject answer = new JsonObject();
        JsonArray secu = new JsonArray(), list = new JsonArray();
        String secucodes = q.get("secucode");
        boolean known = "getSecuReportBysecu".equals(q.get("action")) && secucodes != null;
        JsonObject all = data.getAsJsonObject("quotes");
        // tradeDate is the server's current date even on a day with no trading, and close and
        // previousClose come unchanged from the data file. The quotes therefore never move while
        // the server runs, unlike a live quote service.
        String tradeDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        for (String code : known ? secucodes.split(",") : new String[0]) {
            JsonObject stored = all.getAsJsonObject(code.trim());
            if (stored == null) continue;
            JsonObject report = stored.deepCopy();
            double close = report.get("close").getAsDouble(), previous = report.get("previousClose").getAsDouble();
            report.addProperty("code", code.trim());
            report.addProperty("secucode", code.trim());
            report.addProperty("tradeDate", Integer.parseInt(tradeDate));
            report.addProperty("upDown", Math.round((close - previous) * 100) / 100.0);
            report.addProperty("upDownPer", Math.round((close - previous) / previous * 10000) / 10000.0);
            secu.add(report);
            JsonObject item = new JsonObject();
            item.add("secu", report);
            list.add(item);
        }
        answer.addProperty("count", secu.size());
        answer.addProperty("error", known ? 0 : 1001);
        answer.add("secu", secu);
        answer.add("list", list);
        return answer;
    }

    // The ad of the data file, in the CBNAdInfo shape, for the slot asked.
    private JsonObject ad(String slot) {
        JsonObject answer = new JsonObject();
        if (slot == null || slot.isEmpty()) {
            answer.addProperty("errcode", "204");
            answer.addProperty("status", "failure");
            return answer;
        }
        JsonObject ad = data.getAsJsonObject("ad");
        JsonObject creative = ad.getAsJsonObject("direct").deepCopy();
        String id = creative.get("ad_id").getAsString();
        creative.addProperty("adslot_id", slot.matches("\\d{1,9}") ? Integer.parseInt(slot) : 0);
        creative.addProperty("adslot_name", "slot " + slot);
        creative.addProperty("imp_url", "/monitor.gif?ev=imp&ad=" + id + "&slot=" + slot);
        creative.add("thirdparty_pv_monitor_urls", GSON.toJsonTree(List.of("/monitor.gif?ev=pv&ad=" + id + "&slot=" + slot)));
        creative.add("thirdparty_ck_monitor_urls", GSON.toJsonTree(List.of("/monitor.gif?ev=ck&ad=" + id + "&slot=" + slot)));
        creative.addProperty("user_define_content", GSON.toJson(ad.get("content")));
        JsonArray direct = new JsonArray();
        direct.add(creative);
        answer.addProperty("return_code", 0);
        answer.addProperty("adaid", id);
        answer.addProperty("ruid", "");
        answer.addProperty("adsploc", "player");
        answer.addProperty("adunion_id", 0);
        answer.add("adn_creatives_info", new JsonArray());
        answer.add("direct_creatives_info", direct);
        return answer;
    }

    // The sign-in/account service: returncode "0000" is success; accounts, codes and tokens live in memory.
    private synchronized JsonObject account(String action, Map<String, String> p, byte[] body) {
        String email = p.getOrDefault("email", "").trim();
        Account known = accounts.get(email);
        Session session = sessions.get(p.getOrDefault("access_token", ""));
        if (session != null && session.expires < System.currentTimeMillis()) {
            sessions.remove(p.get("access_token"));
            session = null;
        }
        switch (action) {
            case "signin":
                if (known == null || !known.password.equals(p.get("password"))) return reply("1003", "Wrong e-mail or password");
                return withUser(reply("0000", "Signed in"), newSession(known));
            case "sendcode":
                String purpose = p.getOrDefault("purpose", "register");
                if (!email.contains("@")) return reply("1001", "A valid e-mail is needed");
                if (purpose.equals("register") && known != null) return reply("1002", "This e-mail is already registered");
                if (purpose.equals("reset") && known == null) return reply("1003", "No account for this e-mail");
                // The code is only kept for codeMatches and for lastCode, which tests read. No
                // e-mail goes out, whatever the reply says.
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                codes.put(purpose + " " + email, code);
                lastCodes.put(email, code);
                JsonObject sent = reply("0000", "A code was sent to " + email);
                sent.addProperty("id", known == null ? "" : String.valueOf(known.id));
                return sent;
            case "verifycode":
                return codeMatches(p, p.getOrDefault("purpose", "register")) ? reply("0000", "Code verified") : reply("1004", "Wrong code");
            case "signup":
                if (known != null) return reply("1002", "This e-mail is already registered");
                if (!codeMatches(p, "register")) return reply("1004", "Wrong code");
                if (p.getOrDefault("password", "").isEmpty()) return reply("1001", "A password is needed");
                Account account = new Account();
                account.id = nextUserId++;
                account.email = email;
                account.password = p.get("password");
                account.username = p.getOrDefault("username", email.substring(0, email.indexOf('@')));
                accounts.put(email, account);
                codes.remove("register " + email);
                return reply("0000", "Signed up");
            case "resetpassword":
                if (known == null || (p.containsKey("id") && !p.get("id").isEmpty() && !p.get("id").equals(String.valueOf(known.id)))) {
                    return reply("1003", "No such account");
                }
                if (!codeMatches(p, "reset")) return reply("1004", "Wrong code");
                if (p.getOrDefault("password", "").isEmpty()) return reply("1001", "A password is needed");
                known.password = p.get("password");
                codes.remove("reset " + email);
                sessions.values().removeIf(s -> s.account == known);
                return reply("0000", "Password changed");
            case "refresh":
                Account owner = refreshTokens.remove(p.getOrDefault("refresh_token", ""));
                if (owner == null || !accounts.containsValue(owner)) return reply("1005", "Sign in again");
                return withUser(reply("0000", "Token refreshed"), newSession(owner));
            default:
                break;
        }
        if (session == null) return reply("1005", "Token invalid or expired");
        Account user = session.account;
        switch (action) {
            case "user":
                return withUser(reply("0000", "OK"), session);
            case "avatar":
                user.avater = "/media/avatar-" + user.id + "-" + System.nanoTime() + ".png";
                avatars.put(user.avater, body);
                JsonObject changed = reply("0000", "Avatar updated");
                JsonObject object = new JsonObject();
                object.addProperty("avater", user.avater);
                changed.add("returnobject", object);
                return changed;
            case "cancel":
                if (p.containsKey("id") && !p.get("id").equals(String.valueOf(user.id))) return reply("1003", "No such account");
                accounts.remove(user.email);
                sessions.values().removeIf(s -> s.account == user);
                refreshTokens.values().removeIf(a -> a == user);
                return reply("0000", "Account cancelled");
            default:
                return reply("1001", "Unknown action " + action);
        }
    }

    private boolean codeMatches(Map<String, String> p, String purpose) {
        String code = codes.get(purpose + " " + p.getOrDefault("email", "").trim());
        return code != null && code.equals(p.get("code"));
    }

    private Session newSession(Account account) {
        Session session = new Session();
        session.account = account;
        session.access = token();
        session.refresh = token();
        session.expires = System.currentTimeMillis() + 7200 * 1000L;
        sessions.put(session.access, session);
        refreshTokens.put(session.refresh, account);
        return session;
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    private static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("returncode", code);
        o.addProperty("returnmsg", message);
        o.addProperty("message", message);
        return o;
    }

    // returnobject carries the tokens and the user (LoginUserInfoNew / UserModel names); result is GetMeModel's.
    private static JsonObject withUser(JsonObject reply, Session session) {
        Account a = session.account;
        JsonObject o = new JsonObject();
        o.addProperty("access_token", session.access);
        o.addProperty("refresh_token", session.refresh);
        o.addProperty("expires_in", (session.expires - System.currentTimeMillis()) / 1000);
        o.addProperty("id", a.id);
        o.addProperty("oid", a.id);
        o.addProperty("email", a.email);
        o.addProperty("username", a.username);
        o.addProperty("nickname", a.username);
        o.addProperty("avater", a.avater);
        o.addProperty("avaterstatus", "0");
        o.addProperty("phone_number", "");
        o.addProperty("phonenumber", "");
        reply.add("returnobject", o);
        JsonObject me = new JsonObject();
        me.addProperty("uid", a.id);
        me.addProperty("username", a.username);
        me.addProperty("nickname", a.username);
        me.addProperty("avatar", a.avater);
        me.addProperty("fansnum", 0);
        me.addProperty("favorite_num", 0);
        me.addProperty("attention_num", 0);
        reply.addProperty("errno", 0);
        reply.add("result", me);
        return reply;
    }

    // An uploaded avatar is served as it arrived; other pictures are a solid colour drawn from the path.
    private void media(HttpExchange ex, String path) throws IOException {
        if (avatars.containsKey(path)) {
            send(ex, 200, "image/png", avatars.get(path));
        } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
            // Apart from an uploaded avatar, any .png or .jpg path gets a 16×16 PNG of one colour
            // rather than a real picture. The colour comes from the hash of the path, and the OR
            // with 0x404040 keeps each channel between 0x40 and 0xFF. A .jpg path is answered with
            // PNG bytes too.
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(0x40_40_40 | (path.hashCode() & 0xBF_BF_BF));
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else {
            String type = path.endsWith(".html") ? "text/html" : path.endsWith(".mp3") ? "audio/mpeg"
                    : path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp4";
            // Pages, sound, video and playlists answer 200 with no body, since send passes -1 as
            // the length. Nothing here can actually be shown or played, unlike real media files.
            send(ex, 200, type, new byte[0]);
        }
    }

    private static <T> List<T> filter(List<T> items, java.util.function.Predicate<T> keep) {
        return items.stream().filter(keep).collect(Collectors.toList());
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> q) {
        int size = num(q, "PageSize", 20), page = Math.max(1, num(q, "Page", 1));
        if (size <= 0) size = 20;
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(items.size(), (long) page * size); i++) out.add(items.get((int) i));
        return out;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        return value == null ? null : items.stream().filter(o -> value.equals(o.get(key).getAsString())).findFirst().orElse(null);
    }

    private static boolean has(JsonObject o, String key, long value) {
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsLong() == value) return true;
        return false;
    }

    private static boolean shareColumn(JsonObject a, JsonObject b) {
        for (JsonElement e : b.getAsJsonArray("Columns")) if (has(a, "Columns", e.getAsLong())) return true;
        return false;
    }

    private static Set<String> words(String text) {
        return new HashSet<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))).stream()
                .filter(w -> !w.isEmpty()).collect(Collectors.toSet());
    }

    private static int num(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // Form or JSON bodies; other bodies (an uploaded picture) carry no parameters.
    private static Map<String, String> bodyParams(HttpExchange ex, byte[] bytes) {
        String body = new String(bytes, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> out = new LinkedHashMap<>();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
        } else if (type.contains("x-www-form-urlencoded")) {
            out.putAll(params(body));
        }
        return out;
    }

    // Media paths in the data are relative to this server.
    private void json(HttpExchange ex, int status, JsonElement answer) throws IOException {
        String text = GSON.toJson(answer).replace("\"/media/", "\"" + baseUrl() + "/media/")
                .replace("\"/monitor.gif", "\"" + baseUrl() + "/monitor.gif");
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
