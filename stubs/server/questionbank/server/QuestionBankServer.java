/*
 * Stand-in for the app's own server (https://appconf.questionbank.example/, https://app.questionbank.example/ and
 * http://res.questionbank.example/), which cannot be had. It is NOT that server: a small in-memory replacement
 * written from what the app sends and reads, so every screen can really work
 * against it (JVM property questionbank.server = url()). Nothing here takes money: the payment calls only
 * answer signed parameters; an order becomes paid through the test hook POST test/markPaid?orderNo=.
 * JDK (com.sun.net.httpserver) + Gson only.
 */
package questionbank.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class QuestionBankServer {

    static class User { long id; String phone = "", password = "", token, udid; LocalDate vipDueDate; boolean deleted; }
    static class Vip { int id; String vipId; int vipMonth; String vipPrice; String versionNo = "yjkgls_v1.0.0"; String defSelect;
        Vip(int id, String vipId, int vipMonth, String vipPrice, String defSelect) {
            this.id = id; this.vipId = vipId; this.vipMonth = vipMonth; this.vipPrice = vipPrice; this.defSelect = defSelect; } }
    static class Order { String orderNo, orderDate, orderTitle, userId, amount, typeCode, payType = "", payDate = "",
            orderType = "2", parentId = "", orderIcon = "", vipMonth, appCode = "yjkgls", versionNo = ""; int status; }

    private static final Set<String> NEED_TOKEN = new HashSet<>(Arrays.asList("findById", "updatePasswordById", "deleteAccount",
            "getMyCourses", "generateOrder", "getOrderList", "cancelOrder", "performWXPayment", "performAliPayment"));
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID", WX_PARTNER_ID = "YOUR_WECHAT_MCH_ID", ALI_APP_ID = "YOUR_ALIPAY_APP_ID";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Path dir; // 上传文件、题库 zip、banner 图片都放在这里，GET files/** 直接读取
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Vip> vips = new ArrayList<>(Arrays.asList(new Vip(1, "yjkgls_vip_1", 1, "38.00", "0"),
            new Vip(2, "yjkgls_vip_3", 3, "88.00", "0"), new Vip(3, "yjkgls_vip_12", 12, "168.00", "1")));
    private final String aboutUs = "<p><b>健康管理师题库</b></p><p>为健康管理师职业资格考试备考提供章节练习、专项练习、"
            + "模拟考试、错题本、收藏与笔记，题库随考试大纲更新。</p>";
    private final String contactUs = "<p>客服时间：周一至周五 9:00-18:00</p><p>客服邮箱：service@questionbank.example</p>"
            + "<p>支付或会员问题请附上订单号。</p>";
    private String updateTime = "2026-12-01 08:00:00", updateContent = "";
    private boolean bankPublished;
    private long nextUserId = 10001, orderSeq;
    private final byte[] wxKey = new byte[32];
    private final KeyPair aliKeys;

    private QuestionBankServer(int port) throws Exception {
        dir = Files.createTempDirectory("questionbank-server");
        random.nextBytes(wxKey);
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        aliKeys = gen.generateKeyPair();
        addBanner("yjkgls_home_banner", "开通会员 解锁全部题目", new Color(0x2BB4A0), new Color(0x147A6C));
        addBanner("yjkgls_home_banner", "模拟考试 限时冲刺", new Color(0xFE8A4F), new Color(0xFE3E4F));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static QuestionBankServer start(int port) {
        try {
            return new QuestionBankServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("server start failed", e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        try (java.util.stream.Stream<Path> walk = Files.walk(dir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** 发布新题库：getCommonData 随后公布 updateTime/updateContent 和 zip 的地址 (files/questionbank/yjkgls.zip) */
    public synchronized void publishQuestionBank(String updateTime, String content, byte[] zip) throws IOException {
        write("files/questionbank/yjkgls.zip", zip);
        this.updateTime = updateTime;
        this.updateContent = content;
        bankPublished = true;
    }

    /** 已收到的意见反馈 {content, userId} */
    public synchronized List<Map<String, String>> feedbacks() { return new ArrayList<>(feedbacks); }

    /** 支付通知的替身：未支付订单置为已支付，会员期从 max(今天, 到期日) 起延长 vipMonth 个月 */
    public synchronized boolean markPaid(String orderNo) {
        Order o = order(orderNo, null);
        if (o == null || o.status != 0) return false;
        User u = users.stream().filter(x -> String.valueOf(x.id).equals(o.userId)).findFirst().orElse(null);
        if (u == null) return false;
        o.status = 1;
        o.payDate = LocalDateTime.now().format(TIME);
        LocalDate from = u.vipDueDate == null || u.vipDueDate.isBefore(LocalDate.now()) ? LocalDate.now() : u.vipDueDate;
        u.vipDueDate = from.plusMonths(Integer.parseInt(o.vipMonth));
        return true;
    }

    public static void main(String[] args) throws IOException {
        QuestionBankServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        if (args.length > 3) s.publishQuestionBank(args[2], args[3], Files.readAllBytes(Paths.get(args[1])));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) { serveFile(ex, path); return; }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject json = ct.startsWith("application/json") ? gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : null;
            if (json == null) json = new JsonObject();
            User me = userByToken(ex.getRequestHeaders().getFirst("token"));
            reply(ex, 200, route(ex, path, q, json, body, ct, me));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, fail(500, "服务器错误"));
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> q, JsonObject json, byte[] body, String ct, User me) throws Exception {
        String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse(url().substring(7, url().length() - 1)) + "/";
        switch (path) {
            case "getCommonData": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("aboutUs", aboutUs);
                d.put("contactUs", contactUs);
                d.put("updateTime", updateTime);
                d.put("dbAddress", bankPublished ? base + "files/questionbank/yjkgls.zip" : "");
                d.put("updateContent", updateContent);
                d.put("vips", vips);
                return ok(d);
            }
            case "getBanner": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> b : banners) {
                    if (!b.get("typeCode").equals(q.getOrDefault("typeCode", ""))) continue;
                    Map<String, Object> m = new LinkedHashMap<>(b);
                    m.put("imageUrl", base + b.get("imageUrl"));
                    list.add(m);
                }
                return ok(list);
            }
            case "feedback": {
                Map<String, String> f = new LinkedHashMap<>();
                f.put("content", str(json, "content"));
                f.put("userId", str(json, "userId"));
                feedbacks.add(f);
                return ok(null);
            }
            case "register": {
                String phone = str(json, "userName");
                if (userByPhone(phone) != null) return fail(400, "该手机号已注册");
                User u = newUser();
                u.phone = phone;
                u.password = str(json, "password");
                return ok(null);
            }
            case "login": {
                User u = userByPhone(str(json, "userName"));
                if (u == null || !u.password.equals(str(json, "password"))) return fail(400, "账号或密码错误");
                u.token = newToken();
                return ok(userJson(u));
            }
            case "uploadUserDBFile": { // 按 fileName 保存（游客也可同步），之后 GET files/usersync/<fileName>
                byte[] file = multipartFile(body, ct);
                String name = Paths.get(q.getOrDefault("fileName", "")).getFileName() + "";
                if (file == null || name.isEmpty()) return fail(400, "上传失败");
                write("files/usersync/" + name, file);
                return ok(null);
            }
            case "loginByVisitor": {
                String udid = str(json, "udid");
                User u = users.stream().filter(x -> !x.deleted && udid.equals(x.udid)).findFirst().orElse(null);
                if (u == null) { u = newUser(); u.udid = udid; }
                u.token = newToken();
                return ok(userJson(u));
            }
        }
        if (path.equals("test/markPaid")) return markPaid(q.get("orderNo")) ? ok(order(q.get("orderNo"), null)) : fail(400, "订单不存在或已支付");
        if (path.equals("getCourseDetailById")) return ok(new ArrayList<>());
        if (!NEED_TOKEN.contains(path)) { ex.sendResponseHeaders(404, -1); return null; }
        if (me == null) return fail(401, "登录已失效，请重新登录");
        switch (path) {
            case "findById": return ok(userJson(me));
            case "updatePasswordById": {
                if (!me.password.equals(str(json, "oldPassword"))) return fail(400, "原密码错误");
                me.password = str(json, "password");
                return ok(null);
            }
            case "deleteAccount": me.deleted = true; me.token = null; return ok(null);
            case "getMyCourses": return ok(new ArrayList<>());
            case "generateOrder": {
                Vip v = vips.stream().filter(x -> x.vipId.equals(str(json, "typeCode"))).findFirst().orElse(null);
                if (v == null) return fail(400, "会员类型不存在");
                Order o = new Order();
                LocalDateTime now = LocalDateTime.now();
                o.orderNo = "YJ" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq);
                o.orderDate = now.format(TIME);
                o.orderTitle = str(json, "orderTitle");
                o.userId = String.valueOf(me.id);
                o.amount = v.vipPrice;
                o.typeCode = v.vipId;
                o.vipMonth = String.valueOf(v.vipMonth);
                o.versionNo = str(json, "versionNo");
                orders.add(o);
                return ok(o);
            }
            case "getOrderList": {
                int status = Integer.parseInt(q.getOrDefault("status", "-1"));
                List<Order> list = new ArrayList<>();
                for (Order o : orders) if (o.userId.equals(String.valueOf(me.id)) && (status == -1 || o.status == status)) list.add(0, o);
                return ok(map("content", list));
            }
            case "cancelOrder": {
                Order o = order(q.get("orderNo"), me);
                if (o == null || o.status != 0) return fail(400, "订单不存在或已支付");
                orders.remove(o);
                return ok(null);
            }
            case "performWXPayment": {
                Order o = order(q.get("orderNo"), me);
                if (o == null || o.status != 0) return fail(400, "订单不存在或已支付");
                Map<String, String> p = new TreeMap<>(); // 微信 APP 支付的调起参数，按键排序后 MD5 签名
                p.put("appid", WX_APP_ID);
                p.put("partnerid", WX_PARTNER_ID);
                p.put("prepayid", "wx" + hex(hmac(o.orderNo + "|" + o.amount)).substring(0, 30));
                p.put("package", "Sign=WXPay");
                p.put("noncestr", hex(randomBytes(16)));
                p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                p.put("sign", hex(MessageDigest.getInstance("MD5").digest((join(p, false) + "&key=" + hex(wxKey))
                        .getBytes(StandardCharsets.UTF_8))).toUpperCase());
                return ok(p);
            }
            case "performAliPayment": {
                Order o = order(str(json, "orderNo"), me);
                if (o == null || o.status != 0) return fail(400, "订单不存在或已支付");
                Map<String, String> p = new TreeMap<>(); // 支付宝 APP 支付订单串，RSA2 签名
                p.put("app_id", ALI_APP_ID);
                Map<String, String> biz = new LinkedHashMap<>();
                biz.put("out_trade_no", o.orderNo);
                biz.put("total_amount", o.amount);
                biz.put("subject", o.orderTitle);
                biz.put("product_code", "QUICK_MSECURITY_PAY");
                p.put("biz_content", gson.toJson(biz));
                p.put("charset", "utf-8");
                p.put("method", "alipay.trade.app.pay");
                p.put("sign_type", "RSA2");
                p.put("timestamp", LocalDateTime.now().format(TIME));
                p.put("version", "1.0");
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initSign(aliKeys.getPrivate());
                sig.update(join(p, false).getBytes(StandardCharsets.UTF_8));
                String sign = Base64.getEncoder().encodeToString(sig.sign());
                return ok(map("alipayInfo", join(p, true) + "&sign=" + URLEncoder.encode(sign, "UTF-8")));
            }
        }
        return null;
    }

    // ---- 数据 ----

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        users.add(u);
        return u;
    }

    private User userByPhone(String phone) {
        return users.stream().filter(u -> !u.deleted && u.udid == null && u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User userByToken(String token) {
        return token == null || token.isEmpty() ? null : users.stream().filter(u -> !u.deleted && token.equals(u.token)).findFirst().orElse(null);
    }

    private Order order(String orderNo, User owner) {
        return orders.stream().filter(o -> o.orderNo.equals(orderNo) && (owner == null || o.userId.equals(String.valueOf(owner.id))))
                .findFirst().orElse(null);
    }

    private Map<String, Object> userJson(User u) {
        boolean vip = u.vipDueDate != null && !u.vipDueDate.isBefore(LocalDate.now());
        String typeCode = "";
        for (Order o : orders) if (o.status == 1 && o.userId.equals(String.valueOf(u.id))) typeCode = o.typeCode;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("userId", u.id);
        m.put("token", u.token);
        m.put("phone", u.phone);
        m.put("userName", u.phone);
        m.put("isVip", vip);
        m.put("typeCode", typeCode);
        m.put("vipDueDateStr", u.vipDueDate == null ? "" : u.vipDueDate.toString());
        return m;
    }

    private void addBanner(String typeCode, String title, Color from, Color to) throws IOException {
        BufferedImage img = new BufferedImage(690, 280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, from, 690, 280, to));
        g.fillRect(0, 0, 690, 280);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        int id = banners.size() + 1;
        write("files/banner/" + id + ".png", png.toByteArray());
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"accessToken", "bannerType", "params", "playType", "typeId", "url", "versionNo"}) b.put(k, "");
        b.put("id", id);
        b.put("title", title);
        b.put("typeCode", typeCode);
        b.put("imageUrl", "files/banner/" + id + ".png");
        banners.add(b);
    }

    // ---- HTTP 细节 ----

    private Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", 200);
        m.put("message", "操作成功");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    private void reply(HttpExchange ex, int status, Object body) throws IOException {
        if (body == null) { ex.close(); return; }
        byte[] b = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, status, b);
    }

    private void send(HttpExchange ex, int status, byte[] b) throws IOException {
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path f = dir.resolve(path).normalize();
        if (!f.startsWith(dir) || !Files.isRegularFile(f)) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
        send(ex, 200, Files.readAllBytes(f));
    }

    private void write(String path, byte[] bytes) throws IOException {
        Path f = dir.resolve(path);
        Files.createDirectories(f.getParent());
        Files.write(f, bytes);
    }

    /** multipart/form-data 中名为 file 的部分 */
    private static byte[] multipartFile(byte[] body, String contentType) {
        int i = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || i < 0) return null;
        String delim = "--" + contentType.substring(i + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1); // 字节一一对应
        for (int start = s.indexOf(delim); start >= 0; ) {
            int next = s.indexOf("\r\n" + delim, start + delim.length());
            if (next < 0) break;
            String part = s.substring(start + delim.length() + 2, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0 && part.substring(0, headEnd).matches("(?is).*content-disposition:[^\r\n]*\\bname=\"file\".*"))
                return part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            start = next + 2;
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String join(Map<String, String> p, boolean encode) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet())
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private String newToken() { return hex(randomBytes(16)); }

    private byte[] randomBytes(int n) { byte[] b = new byte[n]; random.nextBytes(b); return b; }

    private byte[] hmac(String s) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(wxKey, "HmacSHA256"));
        return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
