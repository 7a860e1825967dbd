/*
 * Stand-in for the app's servers: the tracking server (tracking request with its token, firewall
 * captcha image and check), the version file, the translate token service, the translator and the
 * web pages. The app reaches it as its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=the
 * port given to start), so requests arrive as GET http://host/path?query and are matched on the
 * path. Tracking replies are computed from the request and the data file parcels.json.
 */
package parcelserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import belmevo.app.tools.DigestTools;

/**
 * Endpoints (by path): /android/public/versionInfo.json (VersionInfo), /r/HandlerTrackToken.ashx
 * (tracking: ApiResponse), /f/firewallcaptchahandler.ashx (get=image: a PNG and a cookie;
 * get=validationresult&i=TEXT: "true" or "false"), /rest/handlerbing.ashx (TokenInfo),
 * /v2/Http.svc/Translate (plain text "[to] text"), /m/LANGUAGE/app/PAGE (a small HTML page).
 * Tracking codes: -3 malformed request (number not 5-50 letters or digits, or a non-integer
 * et/pt/cm/cc), -5 token not DigestTools.encode of num+et+pt+cm+cc, -8 firewall wants a captcha,
 * -7 over the number's query limit, else 1: success, unknown, multi-postal or multi-express.
 */
public class ParcelServer {
    /** The data file read by start(int), relative to the working directory (the project root). */
    public static final String DEFAULT_DATA = "stubs/parcelserver/parcels.json";
    /** The cookie that names a captcha image's text. */
    private static final String CAPTCHA_COOKIE = "captchaId";
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** Version reply: below minVersion the app must update, below newVersion it may. */
    public volatile int minVersion = 0;
    public volatile int newVersion = 0;
    /** Firewall on: parcels marked "captcha" get -8. */
    public volatile boolean firewall = true;
    /** Set by a right captcha answer: the firewall then lets every tracking request through. */
    public volatile boolean firewallOpen = false;
    /** Token handed out by the token service and checked by the translator. */
    public volatile String translateToken = "stand-in-translate-token";
    /** When not empty, the token service answers with this error. */
    public volatile String tokenError = "";
    /** Text of the last captcha image drawn (for tests). */
    public volatile String lastCaptcha;

    private final List<JsonObject> parcels = new ArrayList<>();
    private final Map<String, Integer> queries = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;

    public ParcelServer(String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        for (JsonElement parcel : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("parcels")) {
            parcels.add(parcel.getAsJsonObject());
        }
    }

    public static ParcelServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    /** Reads dataFile and listens on 127.0.0.1:port (0 = any free port). */
    public static ParcelServer start(int port, String dataFile) {
        try {
            ParcelServer parcelServer = new ParcelServer(dataFile);
            if (System.getProperty("java.awt.headless") == null) {
                System.setProperty("java.awt.headless", "true");
            }
            parcelServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            parcelServer.server.createContext("/", parcelServer::handle);
            parcelServer.executor = Executors.newCachedThreadPool();
            parcelServer.server.setExecutor(parcelServer.executor);
            parcelServer.server.start();
            return parcelServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equalsIgnoreCase("/android/public/versionInfo.json")) {
                JsonObject version = new JsonObject();
                version.addProperty("minVersion", minVersion);
                version.addProperty("newVersion", newVersion);
                sendJson(exchange, version);
            } else if (path.equalsIgnoreCase("/r/HandlerTrackToken.ashx")) {
                sendJson(exchange, track(query));
            } else if (path.equalsIgnoreCase("/f/firewallcaptchahandler.ashx")) {
                captcha(exchange, query);
            } else if (path.equalsIgnoreCase("/rest/handlerbing.ashx")) {
                sendJson(exchange, token());
            } else if (path.equalsIgnoreCase("/v2/Http.svc/Translate")) {
                translate(exchange, query);
            } else if (path.startsWith("/m/")) {
                String page = path.replace("&", "&amp;").replace("<", "&lt;");
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + page
                        + "</title></head><body><h1>" + page + "</h1><p>Stand-in page.</p></body></html>").getBytes(StandardCharsets.UTF_8), true);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), true);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), true);
        } finally {
            exchange.close();
        }
    }

    /** The tracking reply for num, et and the optional pt, cm, cc and token. */
    private JsonObject track(Map<String, String> query) {
        String num = query.get("num");
        int et;
        int pt;
        int cm;
        int cc;
        try {
            et = Integer.parseInt(query.get("et"));
            pt = Integer.parseInt(query.getOrDefault("pt", "0"));
            cm = Integer.parseInt(query.getOrDefault("cm", "0"));
            cc = Integer.parseInt(query.getOrDefault("cc", "0"));
        } catch (NumberFormatException e) {
            return code(-3, num);
        }
        if (num == null || !num.matches("[A-Za-z0-9]{5,50}")) {
            return code(-3, num);
        }
        String digestInput = num + query.get("et") + query.getOrDefault("pt", "")
                + query.getOrDefault("cm", "") + query.getOrDefault("cc", "");
        if (!DigestTools.encode(digestInput).equals(query.get("token"))) {
            return code(-5, num);
        }
        List<JsonObject> known = new ArrayList<>();
        boolean captcha = false;
        int limit = Integer.MAX_VALUE;
        for (JsonObject parcel : parcels) {
            if (parcel.get("number").getAsString().equalsIgnoreCase(num)) {
                known.add(parcel);
                captcha |= parcel.has("captcha") && parcel.get("captcha").getAsBoolean();
                limit = Math.min(limit, intOf(parcel, "limit", Integer.MAX_VALUE));
            }
        }
        if (firewall && !firewallOpen && captcha) {
            return code(-8, num);
        }
        if (queries.merge(num.toUpperCase(), 1, Integer::sum) > limit) {
            return code(-7, num);
        }
        // A request value of 0 (not chosen) and a data value of 0 (not known) match anything.
        int type = et != 0 ? et : pt;
        List<JsonObject> postal = new ArrayList<>();
        List<JsonObject> express = new ArrayList<>();
        for (JsonObject parcel : known) {
            if (matches(type, typeOf(parcel)) && matches(cm, intOf(parcel, "cm", 0)) && matches(cc, intOf(parcel, "cc", 0))) {
                (parcel.has("carrier") ? express : postal).add(parcel);
            }
        }
        JsonObject result = code(1, num);
        if (type == 0 && cm == 0 && postal.size() > 1) {
            result.add("data", multi(0, postal));
        } else if (type == 0 && postal.isEmpty() && express.size() > 1) {
            result.add("data", multi(1, express));
        } else if (!postal.isEmpty() || !express.isEmpty()) {
            result.add("data", success(postal.isEmpty() ? express.get(0) : postal.get(0), cm, cc));
        } else {
            result.add("data", unknown(type, cm, cc));
        }
        return result;
    }

    private static boolean matches(int requested, int known) {
        return requested == 0 || known == 0 || requested == known;
    }

    private static int typeOf(JsonObject parcel) {
        return parcel.has("carrier") ? parcel.get("carrier").getAsInt() : intOf(parcel, "packageType", 0);
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        return object.has(key) ? object.get(key).getAsInt() : fallback;
    }

    private static JsonObject code(int code, String num) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        JsonObject id = new JsonObject();
        id.addProperty("number", num);
        result.add("id", id);
        return result;
    }

    /** Data with package type, countries and states 0, and no events. */
    private static JsonObject emptyData() {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"packageState", "packageType", "cm", "cc", "primaryStatus", "secondaryStatus"}) {
            data.addProperty(key, 0);
        }
        data.add("originEvents", new JsonArray());
        data.add("destinationEvents", new JsonArray());
        return data;
    }

    /** The unknown result echoes the queried type (carrier or package type) and countries. */
    private static JsonObject unknown(int type, int cm, int cc) {
        JsonObject data = emptyData();
        data.addProperty("packageType", type);
        data.addProperty("cm", cm);
        data.addProperty("cc", cc);
        return data;
    }

    /** type 0: pages/current = package type/origin country of each route; type 1: carrier/origin. */
    private static JsonObject multi(int type, List<JsonObject> routes) {
        JsonObject data = emptyData();
        JsonObject multiJson = new JsonObject();
        multiJson.addProperty("type", type);
        JsonArray ranges = new JsonArray();
        for (JsonObject route : routes) {
            JsonObject range = new JsonObject();
            range.addProperty("pages", typeOf(route));
            range.addProperty("current", intOf(route, "cm", 0));
            ranges.add(range);
        }
        multiJson.add("data", ranges);
        data.add("multiJson", multiJson);
        return data;
    }

    /** The parcel's data; a country chosen in the request replaces one the data does not know. */
    private static JsonObject success(JsonObject parcel, int cm, int cc) {
        JsonObject data = emptyData();
        data.addProperty("packageState", intOf(parcel, "packageState", 0));
        data.addProperty("packageType", typeOf(parcel));
        data.addProperty("cm", cm != 0 ? cm : intOf(parcel, "cm", 0));
        data.addProperty("cc", cc != 0 ? cc : intOf(parcel, "cc", 0));
        data.addProperty("primaryStatus", intOf(parcel, "primaryStatus", 0));
        data.addProperty("secondaryStatus", intOf(parcel, "secondaryStatus", 0));
        JsonObject lastEvent = null;
        for (String side : new String[]{"origin", "destination"}) {
            if (parcel.has(side + "Language")) {
                data.add(side + "Language", parcel.get(side + "Language"));
            }
            if (parcel.has(side + "Events")) {
                JsonArray events = parcel.getAsJsonArray(side + "Events");
                data.add(side + "Events", events);
                for (JsonElement event : events) {
                    // "yyyy-MM-dd HH:mm" times sort as text.
                    if (lastEvent == null || event.getAsJsonObject().get("time").getAsString()
                            .compareTo(lastEvent.get("time").getAsString()) > 0) {
                        lastEvent = event.getAsJsonObject();
                    }
                }
            }
        }
        if (lastEvent != null) {
            data.add("lastEvent", lastEvent);
        }
        return data;
    }

    /** get=image draws a new text under a new cookie; get=validationresult checks i for the cookie. */
    private void captcha(HttpExchange exchange, Map<String, String> query) throws IOException {
        if ("image".equals(query.get("get"))) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
            }
            String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            captchas.put(id, text.toString());
            lastCaptcha = text.toString();
            exchange.getResponseHeaders().add("Set-Cookie", CAPTCHA_COOKIE + "=" + id + "; path=/");
            send(exchange, 200, "image/png", drawCaptcha(text.toString()), true);
        } else {
            String text = captchas.remove(captchaId(exchange.getRequestHeaders().getFirst("Cookie")));
            boolean right = text != null && text.equalsIgnoreCase(query.getOrDefault("i", ""));
            if (right) {
                firewallOpen = true;
            }
            send(exchange, 200, "text/plain; charset=utf-8", String.valueOf(right).getBytes(StandardCharsets.UTF_8), true);
        }
    }

    private static String captchaId(String cookies) {
        if (cookies != null) {
            for (String pair : cookies.split(";")) {
                String[] nameValue = pair.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals(CAPTCHA_COOKIE)) {
                    return nameValue[1];
                }
            }
        }
        return "";
    }

    private byte[] drawCaptcha(String text) throws IOException {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(236, 240, 244));
        g.fillRect(0, 0, 120, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(90), random.nextInt(90), 60 + random.nextInt(100)));
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 26, 29 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** serverTime - localTime is how long the token lasts (10 minutes). */
    private JsonObject token() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        JsonObject token = new JsonObject();
        token.addProperty("token", translateToken);
        token.addProperty("error", tokenError);
        token.addProperty("serverTime", format.format(new Date(now + 10 * 60 * 1000)));
        token.addProperty("localTime", format.format(new Date(now)));
        return token;
    }

    /** Marks the text with the target language; 401 without "Bearer " + translateToken. */
    private void translate(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!("Bearer " + translateToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "text/plain; charset=utf-8", "invalid token".getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        String text = URLDecoder.decode(query.getOrDefault("text", ""), StandardCharsets.UTF_8);
        // The reply is bare text, where the translator service at this path returns the
        // translation wrapped in an XML string element.
        String reply = "[" + query.getOrDefault("to", "") + "] " + text;
        send(exchange, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8), false);
    }

    /** Raw (not decoded) values: the app sends num, token and the codes as they are. */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
        }
        send(exchange, 200, "application/json; charset=utf-8", body, true);
    }

    /** appServer: the reply carries "17Server: APP", as the app's own servers do. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body, boolean appServer) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        if (appServer) {
            exchange.getResponseHeaders().add("17Server", "APP");
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
