/*
 * Serves JSON endpoints over HTTP on the loopback address, routing each path to one of two handler
 * tables: the open table runs without login, while the mine table first resolves the account from
 * the token map. handle holds the server's monitor while it builds each answer, so all requests
 * share the in-memory maps one at a time. answer first calls settleAll to close any charge that
 * has reached its cap, then turns a handler's result, Reply or Refused into the code, message and
 * result envelope. Uploaded files are kept in memory and served back under files/, and unknown
 * paths get 404. The public test hooks smsCode, lastPayOrder and notifyPaid let a test read
 * verification codes and mark payments paid, which either credits the pack balance or starts a
 * charge session.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (api/ApiServer): answers on 127.0.0.1 every endpoint the app calls,
 * wrapped as BaseResponse {code "1000" or another with a message, result}. State is kept in memory
 * and starts from data.json (stations, car brands, pack packages) on every start(). Account
 * endpoints need the token of the "accesstocken" header and answer "1002" without a valid one.
 */
public class StubServer {
    static final String OK = "1000", NO_LOGIN = "1002", FAIL = "1003", SHORT = "1010", NO_BILL = "1016", IDLE = "1017";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Billing billing;
    private HttpServer http;
    private ExecutorService pool;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, List<Comment>> comments = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Billing.Pay> pays = new LinkedHashMap<>();
    private final Map<String, Function<Req, Object>> open = new HashMap<>();
    private final Map<String, BiFunction<Account, Req, Object>> mine = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq;

    static class Account {
        String phone, password, name, gender, birthday, picPath, since, lastRecharge, lastCost;
        long balanceFen;
        final List<Car> cars = new ArrayList<>();
        final LinkedList<String> collected = new LinkedList<>();
        final List<Consume> consumes = new ArrayList<>();
        final List<Record> records = new ArrayList<>();
        final List<Charge> orders = new ArrayList<>();
        Charge session, lastBill;
    }

    static class Car {
        String carId, carNo, brand, brandName, modelName, frameNo, bmsversion;
        int status;
        transient BigDecimal mileage;
        transient long mileageMs;
    }

    static class Consume {
        String consumeId, timeSlot, lengSlot, cyclePower, totalConsume;
        transient String carId;
    }

    static class Record {
        String entype, payType, rechargerFee, giveFee, stationName, branchNo, chargerValue, totalPrice, insTime;
    }

    static class Comment {
        String cusName, inTimeStr, content, path;
        float score;
    }

    static class Page {
        int total, page, totalPages;
        List<?> rows;
    }

    /** A refused request: answered with code FAIL (or the given one) and the message. */
    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The answer of an endpoint, when it carries a message besides the result. */
    static class Reply {
        final String message;
        final Object result;

        Reply(String message, Object result) {
            this.message = message;
            this.result = result;
        }
    }

    private StubServer(JsonObject data) {
        this.data = data;
        billing = new Billing(data.getAsJsonObject("billing"));
        open.put("applogin/appLoginCode", r -> sendCode(r.q("phone")));
        open.put("applogin/appGetRegistCode", r -> sendCode(r.q("phone")));
        open.put("applogin/appLoginByCode", r -> codeLogin(r.json()));
        open.put("applogin/appRegist", r -> register(r.json()));
        open.put("applogin/appModifyPassword", r -> setPassword(r.json()));
        open.put("applogin/appLogin", r -> login(r.json()));
        open.put("car/getBrads", r -> data.get("brands"));
        open.put("cdb/getCDBActivity", r -> packages());
        open.put("gaode/getAllStationMsg", r -> mapStations());
        open.put("gaode/getDistinceByPoint", r -> nearest(r.q("lon"), r.q("lat")));
        open.put("gaode/getStationDetail", r -> stationJson(station(r.q("stationNo")), r.account(), true));
        open.put("gaode/getStationBranchs", r -> terminals(r.q("stationNo"), r.q("page")));
        open.put("gaode/getCommentByStation", r -> page(comments(station(r.q("stationNo"))), r.q("page")));
        mine.put("car/insertCarMsg", (a, r) -> saveCar(a, r.json(), false));
        mine.put("car/updateCarMsg", (a, r) -> saveCar(a, r.json(), true));
        mine.put("car/getCarByCustomer", (a, r) -> page(a.cars, r.q("page")));
        mine.put("car/deleteCar", (a, r) -> deleteCar(a, r.q("carId")));
        mine.put("order/getOrders", (a, r) -> page(a.orders, r.q("page")));
        mine.put("order/getOrderDetail", (a, r) -> order(a, r.q("orderId")));
        mine.put("order/getChargeMsg", (a, r) -> chargeMsg(a));
        mine.put("order/stopCharge", (a, r) -> stopCharge(a));
        mine.put("order/getCusBill", (a, r) -> bill(a));
        mine.put("order/ifToDetailMsg", (a, r) -> chargeState(a));
        mine.put("weixin/wxPay", (a, r) -> payCharge(a, r));
        mine.put("consume/toConsume", (a, r) -> calcInfo(a));
        mine.put("consume/getPowerByCar", (a, r) -> calcOne(a, car(a, r.q("carId"))));
        mine.put("consume/consumeAverage", (a, r) -> calculate(a, r.json()));
        mine.put("consume/fristSavaConsume", (a, r) -> saveFirstMileage(a, r.json()));
        mine.put("consume/getConsumeByCusPage", (a, r) -> consumeHistory(a, r.q("carId"), r.q("page")));
        mine.put("consume/deleteConsumeByCus", (a, r) -> deleteConsume(a, r.q("consumeId")));
        mine.put("cdb/getCDBAccount", (a, r) -> packAccount(a));
        mine.put("cdb/getRecharge", (a, r) -> packRecords(a, r.q("date"), r.q("page")));
        mine.put("cdb/cdbRecharge", (a, r) -> recharge(a, r.q("cdbid"), r.q("payType")));
        mine.put("personal/getCollection", (a, r) -> collections(a, r.q("page")));
        mine.put("personal/addCollection", (a, r) -> collect(a, r.q("stationNo"), true));
        mine.put("personal/deleteCollection", (a, r) -> collect(a, r.q("stationNo"), false));
        mine.put("personal/getPersonalMsg", (a, r) -> profile(a));
        mine.put("personal/updateCustomer", (a, r) -> updateProfile(a, r.json()));
        mine.put("gaode/upload", (a, r) -> upload(r));
        mine.put("comment/insertComment", (a, r) -> addComment(a, r.json()));
    }

    // ------------------------------------------------------------------ lifecycle and HTTP

    /** Starts a server with fresh state from data.json on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(loadData());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 40000);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** data.json: the file named by -Dstubserver.data, else stubs/server/data.json, else /data.json on the class path. */
    private static JsonObject loadData() throws IOException {
        File f = new File(System.getProperty("stubserver.data", "stubs/server/data.json"));
        InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : StubServer.class.getResourceAsStream("/data.json");
        if (in == null) throw new IOException("data.json not found: " + f.getAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    class Req {
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String token, type;

        Req(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
            body = ex.getRequestBody().readAllBytes();
            token = ex.getRequestHeaders().getFirst("accesstocken");
            type = ex.getRequestHeaders().getFirst("Content-Type");
        }

        String q(String key) {
            return query.getOrDefault(key, "").trim();
        }

        JsonObject json() {
            JsonObject o = body.length == 0 ? null : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            if (o == null) throw new Refused(FAIL, "请求内容为空");
            return o;
        }

        Account account() {
            String phone = token == null ? null : tokens.get(token);
            return phone == null ? null : accounts.get(phone);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req req = new Req(ex);
            byte[] out;
            synchronized (this) {
                if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                    out = files.get(path.substring(6));
                    String type = URLConnection.guessContentTypeFromName(path);
                    ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                } else if (open.containsKey(path) || mine.containsKey(path)) {
                    out = gson.toJson(answer(path, req)).getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                } else {
                    out = null;
                }
            }
            ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            if (out != null) try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Runs an endpoint and wraps its result as the app's BaseResponse. */
    private Map<String, Object> answer(String path, Req r) {
        Map<String, Object> resp = new LinkedHashMap<>();
        try {
            settleAll(System.currentTimeMillis());
            Object result;
            if (open.containsKey(path)) {
                result = open.get(path).apply(r);
            } else {
                Account a = r.account();
                if (a == null) throw new Refused(NO_LOGIN, "登录已过期，请重新登录");
                result = mine.get(path).apply(a, r);
            }
            resp.put("code", OK);
            resp.put("message", result instanceof Reply ? ((Reply) result).message : "成功");
            resp.put("result", result instanceof Reply ? ((Reply) result).result : result);
        } catch (Refused e) {
            resp.put("code", e.code);
            resp.put("message", e.getMessage());
        }
        return resp;
    }

    // ------------------------------------------------------------------ helpers

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    static String money(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** A number without trailing zeros, e.g. 60.0 gives "60". */
    static String num(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static void need(boolean ok, String message) {
        if (!ok) throw new Refused(FAIL, message);
    }

    private static BigDecimal decimal(String s, String message) {
        try {
            BigDecimal d = new BigDecimal(s);
            need(d.signum() >= 0, message);
            return d;
        } catch (NumberFormatException e) {
            throw new Refused(FAIL, message);
        }
    }

    private String id(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + String.format("%04d", ++seq);
    }

    /** One page of 10 rows; pages count from 0. */
    private static Page page(List<?> all, String p) {
        Page page = new Page();
        try {
            page.page = p.isEmpty() ? 0 : Integer.parseInt(p);
        } catch (NumberFormatException e) {
            page.page = -1;
        }
        need(page.page >= 0, "页码错误");
        page.total = all.size();
        page.totalPages = (all.size() + 9) / 10;
        page.rows = new ArrayList<>(all.subList(Math.min(page.page * 10, all.size()), Math.min(page.page * 10 + 10, all.size())));
        return page;
    }

    // ------------------------------------------------------------------ SMS gateway stand-in
    // No text message is sent: the code is printed to the server's log and kept per phone, where
    // smsCode() lets tests read it. A code serves once.

    private Object sendCode(String phone) {
        need(phone.matches("1[3-9]\\d{9}"), "请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("[stub sms] 验证码 " + code + " -> " + phone);
        return new Reply("验证码已发送", null);
    }

    /** Test hook: the last code sent to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    private void useCode(String phone, String code) {
        need(!code.isEmpty() && code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    // ------------------------------------------------------------------ accounts

    private Account newAccount(String phone) {
        Account a = new Account();
        a.phone = phone;
        a.name = "用户" + phone.substring(7);
        a.since = time(System.currentTimeMillis());
        accounts.put(phone, a);
        return a;
    }

    private String newToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.phone);
        return t;
    }

    private Object codeLogin(JsonObject j) {
        String phone = s(j, "phone");
        need(phone.matches("1[3-9]\\d{9}"), "请输入正确的手机号码");
        useCode(phone, s(j, "identifyCode"));
        Account a = accounts.containsKey(phone) ? accounts.get(phone) : newAccount(phone);
        return new Reply("登录成功", newToken(a));
    }

    private Object register(JsonObject j) {
        String phone = s(j, "phone"), name = s(j, "name"), pass = s(j, "passwords");
        need(phone.matches("1[3-9]\\d{9}"), "请输入正确的手机号码");
        need(!name.isEmpty(), "请输入用户名");
        need(pass.length() >= 6, "密码最少六位");
        Account a = accounts.get(phone);
        need(a == null || a.password == null, "该手机号已注册");
        useCode(phone, s(j, "identifyCode"));
        if (a == null) a = newAccount(phone);
        a.name = name;
        a.password = pass;
        return new Reply("注册成功", null);
    }

    private Object setPassword(JsonObject j) {
        String phone = s(j, "phone"), pass = s(j, "passwords");
        Account a = accounts.get(phone);
        need(a != null, "该手机号未注册");
        need(pass.length() >= 6, "密码不能少于6位");
        useCode(phone, s(j, "identifyCode"));
        a.password = pass;
        return new Reply("密码设置成功", null);
    }

    /** LoginModel: code "5" with the token in msg, "1" when no password is set yet, "2"/"3" refused. */
    private Object login(JsonObject j) {
        Account a = accounts.get(s(j, "phone"));
        Map<String, String> m = new LinkedHashMap<>();
        if (a == null) {
            m.put("code", "2");
            m.put("msg", "该手机号未注册");
        } else if (a.password == null) {
            m.put("code", "1");
            m.put("msg", "请先设置密码");
        } else if (!a.password.equals(s(j, "passwords"))) {
            m.put("code", "3");
            m.put("msg", "密码错误");
        } else {
            m.put("code", "5");
            m.put("msg", newToken(a));
        }
        return m;
    }

    private Object profile(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", a.phone);
        m.put("name", a.name);
        m.put("gender", a.gender);
        m.put("birthdayStr", a.birthday);
        m.put("picPath", a.picPath);
        Car car = a.cars.stream().filter(c -> c.status == 1).findFirst().orElse(null);
        m.put("carNo", car == null ? null : car.carNo);
        m.put("brandName", car == null ? "" : car.brandName + " " + car.modelName);
        if (!a.collected.isEmpty()) { // the card shows the station collected last
            JsonObject st = stationJson(station(a.collected.getFirst()), a, false);
            for (String k : new String[]{"stationNo", "stationName", "corpName", "parkFreeStr", "pingfen", "pointX", "pointY"}) {
                m.put(k, st.has(k) ? st.get(k).getAsString() : null);
            }
        }
        return m;
    }

    private Object updateProfile(Account a, JsonObject j) {
        String name = s(j, "name"), gender = s(j, "gender"), birthday = s(j, "birthday"), pic = s(j, "picPath");
        need(!name.isEmpty(), "请填写名字");
        need(gender.equals("1") || gender.equals("2"), "请选择性别");
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            need(f.parse(birthday).getTime() <= System.currentTimeMillis(), "生日不正确");
        } catch (ParseException e) {
            throw new Refused(FAIL, "请选择生日");
        }
        a.name = name;
        a.gender = gender;
        a.birthday = birthday;
        if (!pic.isEmpty()) a.picPath = pic;
        return new Reply("修改成功", null);
    }

    private Object upload(Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.type));
        need(b.find(), "请上传图片");
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1), body = r.body;
        String type = null, fileName = null;
        byte[] file = null;
        for (int at = indexOf(body, delim, 0), next; at >= 0; at = next) {
            int start = at + delim.length + 2;
            next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher n = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            if (fn.find()) {
                fileName = fn.group(1);
                file = content;
            } else if (n.find() && n.group(1).equals("uploadType")) {
                type = new String(content, StandardCharsets.UTF_8).replace("\"", "").trim();
            }
        }
        need(type != null && file != null && file.length > 0, "请上传图片");
        Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(fileName);
        String name = id("F" + type + "_") + (ext.find() ? ext.group().toLowerCase(Locale.ROOT) : "");
        files.put(name, file);
        return new Reply("上传成功", "http://127.0.0.1:" + port() + "/files/" + name);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int k = 0; k < needle.length; k++) if (hay[i + k] != needle[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ stations

    private JsonObject station(String no) {
        for (JsonElement e : data.getAsJsonArray("stations")) {
            if (s(e.getAsJsonObject(), "stationNo").equals(no)) return e.getAsJsonObject();
        }
        throw new Refused(FAIL, "电站不存在");
    }

    private List<Comment> comments(JsonObject st) {
        return comments.computeIfAbsent(s(st, "stationNo"), k -> new ArrayList<>());
    }

    /** A station as the app's station models read it: counts, rating and 好评度 computed from the state. */
    private JsonObject stationJson(JsonObject st, Account a, boolean detail) {
        JsonObject o = st.deepCopy();
        JsonArray ts = (JsonArray) o.remove("terminals");
        int free = 0;
        for (JsonElement t : ts) if (t.getAsJsonObject().get("status").getAsInt() == 1) free++;
        o.addProperty("baranchCount", ts.size());
        o.addProperty("usableBranchsCount", free);
        o.addProperty("parkFreeBoolean", o.get("parkFree").getAsInt() == 1);
        o.addProperty("businehoursDesc", o.get("openAllDay").getAsInt() == 1 ? "全天24小时开放"
                : s(o, "startOpentime") + "-" + s(o, "endOpentime"));
        List<Comment> cs = comments(st);
        if (!cs.isEmpty()) {
            o.addProperty("pingfen", String.format(Locale.ROOT, "%.1f", cs.stream().mapToDouble(c -> c.score).average().orElse(0)));
        }
        if (detail) {
            o.addProperty("pingLunCount", String.valueOf(cs.size()));
            o.addProperty("haoPingDu", cs.isEmpty() ? "暂无评价" : Math.round(cs.stream().filter(c -> c.score >= 4).count() * 100.0 / cs.size()) + "%");
            o.addProperty("isCollection", a != null && a.collected.contains(s(st, "stationNo")) ? "1" : "0");
        }
        return o;
    }

    private Object mapStations() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stations")) out.add(stationJson(e.getAsJsonObject(), null, false));
        return out;
    }

    /** All stations nearest first, distince in metres (haversine) from lon/lat. */
    private Object nearest(String lon, String lat) {
        double x, y;
        try {
            x = Math.toRadians(Double.parseDouble(lon));
            y = Math.toRadians(Double.parseDouble(lat));
        } catch (NumberFormatException e) {
            throw new Refused(FAIL, "位置信息错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject o = stationJson(e.getAsJsonObject(), null, false);
            double sx = Math.toRadians(o.get("pointX").getAsDouble()), sy = Math.toRadians(o.get("pointY").getAsDouble());
            double h = Math.pow(Math.sin((sy - y) / 2), 2) + Math.cos(y) * Math.cos(sy) * Math.pow(Math.sin((sx - x) / 2), 2);
            o.addProperty("distince", (double) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> o.get("distince").getAsDouble()));
        return out;
    }

    private Object terminals(String stationNo, String p) {
        JsonObject st = station(stationNo);
        List<JsonObject> rows = new ArrayList<>();
        String[] states = {"离线", "空闲", "充电中", "故障"};
        for (JsonElement e : st.getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int status = t.get("status").getAsInt();
            t.addProperty("statueStr", states[status]);
            t.addProperty("ifFree", status == 1);
            t.addProperty("parkFree", st.get("parkFree").getAsInt() == 1);
            rows.add(t);
        }
        return page(rows, p);
    }

    private Object collect(Account a, String stationNo, boolean add) {
        station(stationNo);
        a.collected.remove(stationNo);
        if (add) a.collected.addFirst(stationNo);
        return new Reply(add ? "收藏成功" : "已取消收藏", null);
    }

    private Object collections(Account a, String p) {
        List<JsonObject> rows = new ArrayList<>();
        for (String no : a.collected) rows.add(stationJson(station(no), a, false));
        return page(rows, p);
    }

    private Object addComment(Account a, JsonObject j) {
        JsonObject st = station(s(j, "stationNo"));
        Comment c = new Comment();
        c.content = s(j, "content");
        need(!c.content.isEmpty(), "请填写内容");
        try {
            c.score = Integer.parseInt(s(j, "score"));
        } catch (NumberFormatException e) {
            c.score = -1;
        }
        need(c.score >= 0 && c.score <= 5, "评分不正确");
        c.path = s(j, "path");
        c.cusName = a.name;
        c.inTimeStr = time(System.currentTimeMillis());
        comments(st).add(0, c);
        return new Reply("评论成功", String.valueOf(comments(st).size()));
    }

    // ------------------------------------------------------------------ cars and calculator

    private Car car(Account a, String carId) {
        return a.cars.stream().filter(c -> c.carId.equals(carId)).findFirst().orElseThrow(() -> new Refused(FAIL, "车辆不存在"));
    }

    private Object saveCar(Account a, JsonObject j, boolean update) {
        String carNo = s(j, "carNo").toUpperCase(Locale.ROOT), frameNo = s(j, "frameNo").toUpperCase(Locale.ROOT);
        String bms = s(j, "bmsversion"), brand = s(j, "brand");
        need(carNo.length() >= 7, "请输入正确的车牌号");
        need(frameNo.length() == 17, "VIN应为17位");
        need(bms.equals("12") || bms.equals("24"), "请选择12V或24V");
        String pname = null, model = null;
        for (JsonElement p : data.getAsJsonArray("brands")) {
            for (JsonElement m : p.getAsJsonObject().getAsJsonArray("listBrands")) {
                if (s(m.getAsJsonObject(), "subcode").equals(brand)) {
                    pname = s(p.getAsJsonObject(), "pname");
                    model = s(m.getAsJsonObject(), "brandModel");
                }
            }
        }
        need(pname != null, "请选择车辆型号");
        Car c = update ? car(a, s(j, "carId")) : new Car();
        need(a.cars.stream().noneMatch(x -> x != c && x.carNo.equals(carNo)), "该车牌已添加");
        if (!update) {
            c.carId = id("C");
            a.cars.add(c);
        }
        c.carNo = carNo;
        c.frameNo = frameNo;
        c.bmsversion = bms;
        c.brand = brand;
        c.brandName = pname;
        c.modelName = model;
        // One default car (status 1): the one asked for, or this one while no other is the default.
        if (s(j, "status").equals("1") || a.cars.stream().noneMatch(x -> x != c && x.status == 1)) {
            for (Car x : a.cars) x.status = 2;
            c.status = 1;
        } else {
            c.status = 2;
        }
        return new Reply(update ? "修改成功" : "添加成功", null);
    }

    private Object deleteCar(Account a, String carId) {
        Car c = car(a, carId);
        a.cars.remove(c);
        if (c.status == 1 && !a.cars.isEmpty()) a.cars.get(0).status = 1;
        return new Reply("删除成功", null);
    }

    /** Energy charged for the car since its last mileage reading, in kWh. */
    private static double energySince(Account a, Car c) {
        return a.orders.stream().filter(o -> c.carId.equals(o.carId) && o.endMs > c.mileageMs).mapToDouble(o -> o.energy).sum();
    }

    /** ChargeCalcOneModel: isFrist "1" until a first mileage is saved; isConsume "0" when a calculation can be made. */
    private Map<String, String> calcOne(Account a, Car c) {
        Map<String, String> m = new LinkedHashMap<>();
        double power = c.mileage == null ? 0 : energySince(a, c);
        m.put("oldMileage", c.mileage == null ? "" : c.mileage.toPlainString());
        m.put("power", String.format(Locale.ROOT, "%.2f", power));
        m.put("isFrist", c.mileage == null ? "1" : "0");
        m.put("isConsume", c.mileage == null || power > 0 ? "0" : "1");
        return m;
    }

    private Object calcInfo(Account a) {
        Car c = a.cars.stream().filter(x -> x.status == 1).findFirst().orElse(null);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("isHavaDefault", c == null ? "0" : "1");
        m.put("carId", c == null ? "" : c.carId);
        m.put("carNo", c == null ? "" : c.carNo);
        if (c != null) {
            m.putAll(calcOne(a, c));
        } else {
            m.put("oldMileage", "");
            m.put("power", "0");
            m.put("isFrist", "1");
            m.put("isConsume", "1");
        }
        return m;
    }

    private Object saveFirstMileage(Account a, JsonObject j) {
        Car c = car(a, s(j, "carId"));
        need(c.mileage == null, "已保存过初始里程");
        c.mileage = decimal(s(j, "mileage"), "请输入正确的里程");
        c.mileageMs = System.currentTimeMillis();
        return new Reply("保存成功", null);
    }

    /** Consumption since the last mileage: energy (or the fixed figure when given) over the distance, per 100 km. */
    private Object calculate(Account a, JsonObject j) {
        Car c = car(a, s(j, "carId"));
        need(c.mileage != null, "请先保存初始里程");
        BigDecimal now = decimal(s(j, "mileage"), "请输入正确的里程");
        need(now.compareTo(c.mileage) > 0, "当前里程需大于上次里程" + c.mileage.toPlainString() + "km");
        double energy = s(j, "fixedPower").isEmpty() ? energySince(a, c) : decimal(s(j, "fixedPower"), "请输入正确的电量").doubleValue();
        need(energy > 0, "上次记录后没有充电电量");
        long ms = System.currentTimeMillis();
        Consume r = new Consume();
        r.consumeId = id("K");
        r.carId = c.carId;
        r.timeSlot = time(c.mileageMs).substring(0, 10) + "至" + time(ms).substring(0, 10);
        r.lengSlot = c.mileage.toPlainString() + "-" + now.toPlainString() + "km";
        r.cyclePower = String.format(Locale.ROOT, "%.2f", energy * 100 / now.subtract(c.mileage).doubleValue());
        r.totalConsume = String.format(Locale.ROOT, "%.2f", energy);
        a.consumes.add(0, r);
        c.mileage = now;
        c.mileageMs = ms;
        return new Reply("计算成功", r.cyclePower);
    }

    private Object consumeHistory(Account a, String carId, String p) {
        List<Consume> rows = new ArrayList<>();
        for (Consume r : a.consumes) if (carId.isEmpty() || r.carId.equals(carId)) rows.add(r);
        return page(rows, p);
    }

    private Object deleteConsume(Account a, String consumeId) {
        need(a.consumes.removeIf(r -> r.consumeId.equals(consumeId)), "记录不存在");
        return new Reply("删除成功", null);
    }

    // ------------------------------------------------------------------ charging pack

    private Object packages() {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", s(p, "id"));
            m.put("rechargeFee", s(p, "rechargeFee"));
            m.put("giveFee", s(p, "giveFee"));
            m.put("totalFee", new BigDecimal(s(p, "rechargeFee")).add(new BigDecimal(s(p, "giveFee"))).toPlainString());
            out.add(m);
        }
        return out;
    }

    private Object packAccount(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "P" + a.phone);
        m.put("cusId", a.phone);
        m.put("amount", a.balanceFen / 100.0);
        m.put("insTime", a.since);
        m.put("lastRechargeTime", a.lastRecharge);
        m.put("lastCostTime", a.lastCost);
        m.put("allowRecharge", "1");
        m.put("state", "1");
        return m;
    }

    private Object packRecords(Account a, String month, String p) {
        List<Record> rows = new ArrayList<>();
        for (Record r : a.records) if (r.insTime.startsWith(month)) rows.add(r);
        return page(rows, p);
    }

    // ------------------------------------------------------------------ billing (stand-in, see Billing)

    private Object recharge(Account a, String packageId, String payType) {
        need(payType.equals("0") || payType.equals("1"), "请选择支付方式");
        for (JsonElement e : data.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "id").equals(packageId)) {
                Billing.Pay pay = newPay(a, payType);
                pay.fen = new BigDecimal(s(p, "rechargeFee")).movePointRight(2).longValueExact();
                pay.giveFen = new BigDecimal(s(p, "giveFee")).movePointRight(2).longValueExact();
                return billing.params(pay, "充电包充值");
            }
        }
        throw new Refused(FAIL, "请选择充值金额");
    }

    /** weixin/wxPay: totalFee in fen for the charger scanned; payType 0 WeChat, 1 Alipay, 2 charging pack. */
    private Object payCharge(Account a, Req r) {
        need(a.session == null, "您有正在进行的充电");
        long fen;
        try {
            fen = Long.parseLong(r.q("totalFee"));
        } catch (NumberFormatException e) {
            fen = 0;
        }
        need(fen > 0, "请输入正确的金额");
        JsonObject[] at = terminal(r.q("chargerNo"));
        need(r.q("elecType").equals("12") || r.q("elecType").equals("24"), "请选择12V或24V");
        String payType = r.q("payType");
        switch (payType) {
            case "2":
                if (a.balanceFen < fen) throw new Refused(SHORT, "充电包余额不足，请先充值");
                a.balanceFen -= fen;
                startCharge(a, at, fen, "2", id("D"));
                return new Reply("支付成功，开始充电", null);
            case "0":
            case "1":
                Billing.Pay pay = newPay(a, payType);
                pay.fen = fen;
                pay.chargerNo = r.q("chargerNo");
                pay.elecType = r.q("elecType");
                return billing.params(pay, "充电费");
            default:
                throw new Refused(FAIL, "请选择支付方式");
        }
    }

    private Billing.Pay newPay(Account a, String payType) {
        Billing.Pay p = new Billing.Pay();
        p.orderNo = id("D");
        p.phone = a.phone;
        p.payType = payType;
        pays.put(p.orderNo, p);
        return p;
    }

    /** Test hook: the order number of the newest unpaid payment of that phone, or null. */
    public synchronized String lastPayOrder(String phone) {
        String no = null;
        for (Billing.Pay p : pays.values()) if (p.phone.equals(phone) && !p.paid) no = p.orderNo;
        return no;
    }

    /**
     * The providers' payment notify (test hook): marks an unpaid order paid. A recharge credits the
     * pack with rechargeFee+giveFee; a charge starts its session (false, and refunded, when the
     * charger was taken meanwhile).
     */
    public synchronized boolean notifyPaid(String orderNo) {
        Billing.Pay p = pays.get(orderNo);
        if (p == null || p.paid) return false;
        Account a = accounts.get(p.phone);
        long now = System.currentTimeMillis();
        settleAll(now);
        p.paid = true;
        if (p.chargerNo == null) {
            a.balanceFen += p.fen + p.giveFen;
            a.lastRecharge = time(now);
            Record r = new Record();
            r.entype = "1";
            r.payType = p.payType;
            r.rechargerFee = money(p.fen);
            r.giveFee = money(p.giveFen);
            r.insTime = a.lastRecharge;
            a.records.add(0, r);
            return true;
        }
        try {
            startCharge(a, terminal(p.chargerNo), p.fen, p.payType, p.orderNo);
            return true;
        } catch (Refused e) {
            System.out.println("[stub billing] order " + orderNo + " refunded: " + e.getMessage());
            return false;
        }
    }

    // ------------------------------------------------------------------ charging piles (stand-in, see Charge)

    /** The station and terminal of a charger number, refused unless the terminal is free to charge. */
    private JsonObject[] terminal(String chargerNo) {
        for (JsonElement e : data.getAsJsonArray("stations")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("terminals")) {
                if (s(t.getAsJsonObject(), "chargerNo").equals(chargerNo)) {
                    need(s(e.getAsJsonObject(), "stastatus").equals("3"), "该电站暂未开放");
                    need(t.getAsJsonObject().get("status").getAsInt() == 1, "该充电桩当前不可用");
                    return new JsonObject[]{e.getAsJsonObject(), t.getAsJsonObject()};
                }
            }
        }
        throw new Refused(FAIL, "未找到该充电桩");
    }

    private void startCharge(Account a, JsonObject[] at, long fen, String payType, String orderNo) {
        need(a.session == null, "您有正在进行的充电");
        Charge c = new Charge(orderNo, at[0], at[1], fen, data.get("batteryKwh").getAsDouble(), System.currentTimeMillis());
        c.payType = payType;
        a.cars.stream().filter(x -> x.status == 1).findFirst().ifPresent(x -> c.carId = x.carId);
        at[1].addProperty("status", 2);
        a.session = c;
    }

    /** Ends the charges that reached their cap (money or full battery) into orders. */
    private void settleAll(long now) {
        for (Account a : accounts.values()) if (a.session != null && a.session.update(now)) finish(a, now);
    }

    private void finish(Account a, long now) {
        Charge c = a.session;
        if (c.endMs == 0) c.endMs = now;
        c.update(c.endMs);
        c.terminal.addProperty("status", 1);
        long surplus = c.prepayFen - c.feeFen;
        c.refund = money(surplus); // the unspent prepayment goes back: to the pack, or to the WeChat/Alipay payment
        c.refundStatue = surplus > 0 ? "1" : "0";
        if (c.payType.equals("2")) {
            a.balanceFen += surplus;
            a.lastCost = time(c.endMs);
            Record r = new Record();
            r.entype = "2";
            r.payType = "2";
            r.stationName = c.stationName;
            r.branchNo = c.branchNo;
            r.chargerValue = c.power;
            r.totalPrice = money(c.feeFen);
            r.insTime = a.lastCost;
            a.records.add(0, r);
        }
        a.orders.add(0, c);
        a.lastBill = c;
        a.session = null;
    }

    private Object chargeState(Account a) {
        if (a.session == null) throw new Refused(IDLE, "当前没有正在进行的充电");
        return new Reply("充电中", null);
    }

    private Object chargeMsg(Account a) {
        if (a.session == null) throw new Refused(IDLE, "充电已结束");
        return new Reply("充电中", a.session);
    }

    private Object stopCharge(Account a) {
        need(a.session != null, "当前没有正在进行的充电");
        finish(a, System.currentTimeMillis());
        return new Reply("已停止充电", null);
    }

    private Object bill(Account a) {
        if (a.session != null || a.lastBill == null) throw new Refused(NO_BILL, "账单生成中，请稍候");
        return a.lastBill;
    }

    private Object order(Account a, String orderId) {
        return a.orders.stream().filter(o -> o.orderId.equals(orderId)).findFirst().orElseThrow(() -> new Refused(FAIL, "订单不存在"));
    }
}
