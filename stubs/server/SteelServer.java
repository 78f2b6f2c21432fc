// Backend replacement of the app's REST server, which can't be had here (a stand-in on this machine; see below).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Backend replacement of the app's REST server (the real one can't be had here): a small in-memory server on this
 * machine answering every path the app calls, seeded from stubs/server/seed.json (see Store). Replies
 * {code, message, data, timestamp}, "000" = success, business failures HTTP 200 with another code, "800" = paid gate
 * (membership needed). Payment is not rebuilt: orders and prepay replies are made, no payment ever opens a membership.
 * Run: java server.SteelServer [port] (default 8686, InterfaceUrl's default) from the project root.
 */
public class SteelServer {
    private static final String[] SUPPLY_FORM = {"supplyType", "district", "totalPrice", "moneyUnit", "pic", "remark", "unit",
            "shareTitle", "shareContent", "title", "count", "videoUrl", "videoPic"};
    private static final String[] CIRCLE_FORM = {"type", "title", "content", "pic", "district", "categoryDesc", "totalPrice",
            "count", "videoUrl", "videoPic", "shareTitle", "shareContent"};
    private static final String[] PROFILE_FORM = {"companyName", "district", "name", "userType", "avatarUrl", "demandInfo",
            "supplyInfo", "scale", "enterpriseAlbum", "enterpriseAlbumIntroduce", "factoryPic", "companyDetails", "mainBusiness",
            "enterpriseIntroduction", "companyPic", "adPic", "productPic", "productPicIntroduce"};

    public final Store store;
    private final HttpServer http;

    private SteelServer(HttpServer http) throws Exception {
        this.http = http;
        store = new Store(baseUrl());
        http.createContext("/", ex -> {
            try {
                new Call(ex).run();
            } catch (Exception e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    /** Starts on the given port (0 = a free one). */
    public static SteelServer start(int port) {
        HttpServer http = null;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new SteelServer(http);
        } catch (Exception e) {
            if (http != null) http.stop(0);
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        SteelServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("SteelServer (backend replacement) listening on " + s.baseUrl());
    }

    /** One request: its params (query + form), its caller (from "bearer<token>", null = anonymous). */
    private class Call {
        final HttpExchange ex;
        final Store s = store;
        final String path;
        final Map<String, String> p = new HashMap<>();
        final List<String[]> uploads = new ArrayList<>();
        final JSONObject me;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            path = ex.getRequestURI().getPath();
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            else form(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String uid = auth.toLowerCase().startsWith("bearer") ? s.tokens.get(auth.substring(6).trim()) : null;
            me = uid == null ? null : s.find("users", uid);
        }

        void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** Text parts become params; file parts {filename, bytes as ISO-8859-1 text} go to uploads. */
        void multipart(String body, String boundary) {
            for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), data = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    uploads.add(new String[]{head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), data});
                } else {
                    p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        void run() throws IOException {
            if (path.startsWith("/files/")) {
                String key = path.substring(7);
                byte[] b = s.files.get(key);
                if (b == null && key.matches("img/[0-9a-fA-F]{6}\\.png")) b = png(Integer.parseInt(key.substring(4, 10), 16));
                if (b == null) send(404, "text/plain", "not found".getBytes());
                else send(200, or(URLConnection.guessContentTypeFromName(key), "application/octet-stream"), b);
                return;
            }
            String[] seg = path.split("/");
            if (path.startsWith("/page/price/")) {
                JSONObject o = s.find("offers", path.substring(12));
                if (o == null || !s.pageKeys.contains(p("key"))) send(404, "text/plain", "not found".getBytes());
                else html(o.getString("title"), Store.time(o.getLongValue("createTime")) + "<br>" + esc(o.getString("content")));
                return;
            }
            if (path.startsWith("/share/") && seg.length == 4
                    && Arrays.asList("offers", "supplies", "circles", "news", "users", "videos").contains(seg[2])) {
                JSONObject r = s.find(seg[2], seg[3]);
                if (r == null) send(404, "text/plain", "not found".getBytes());
                else html(or(r.getString("shareTitle"), or(r.getString("title"), r.getString("companyName"))),
                        esc(or(r.getString("shareContent"), r.getString("mainBusiness"))) + "<br>下载App查看详情");
                return;
            }
            Object reply = route();
            if (reply == null) send(404, "application/json;charset=utf-8", "{\"code\":\"404\",\"message\":\"no such path\"}".getBytes());
            else send(200, "application/json;charset=utf-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        }

        Object route() {
            long now = System.currentTimeMillis();
            String uid = me == null ? null : me.getString("userId");
            JSONObject r;
            switch (path) {
                // ---- home feeds, config ----
                case "/ad/getList":
                    return ok(page(rows("ads", x -> has(x, "position") && has(x, "type"), null)));
                case "/ann/getList":
                    return ok(content(rows("notices", x -> has(x, "annPosition"), null)));
                case "/config/system/get":
                    return ok(s.config);
                case "/config/system/get/memberShow":
                    return ok(s.memberShow);
                case "/futures/getList":
                    return ok(page(s.table("futures")));
                case "/news/getList":
                    return ok(page(rows("news", x -> true, "publishTime")));
                case "/news/getDetail":
                    r = s.find("news", p("newsId"));
                    return r == null ? fail("资讯不存在") : ok(r);
                case "/category/getList/root/all":
                    return ok(content(rows("categories", x -> has(x, "module"), null)));
                case "/user/userType/getList":
                    return ok(page(s.table("userTypes")));
                // ---- offers ----
                case "/price/getNewPriceList":
                    return ok(strip(first(rows("offers", x -> x.getIntValue("status") == 1, "createTime"), 10), "content"));
                case "/price/getList":
                    return ok(page(strip(rows("offers", x -> has(x, "category") && has(x, "status") && like(x, p("title"), "title"),
                            "createTime"), "content")));
                case "/price/getRecommendList":
                    return ok(strip(first(rows("offers", x -> x.getIntValue("status") == 1 && has(x, "category", p("categoryId")),
                            "createTime"), num("number", 3)), "content"));
                case "/price/getDetail":
                    r = s.find("offers", p("priceId"));
                    if (r == null) return fail("报价不存在");
                    if (!(me != null && "2".equals(me.getString("role"))) && !member(uid, 1)) return refuse();
                    String key = UUID.randomUUID().toString();
                    s.pageKeys.add(key);
                    return ok(s.base + "/page/price/" + r.getString("id") + "?key=" + key);
                case "/price/enable":
                case "/price/disable":
                    if (me == null || !"2".equals(me.getString("role"))) return fail("无管理权限");
                    for (String id : p("ids").split(",")) {
                        r = s.find("offers", id);
                        if (r != null) r.put("status", path.endsWith("enable") ? 1 : 0);
                    }
                    return ok("");
                case "/price/add":
                    if (me == null) return needLogin();
                    if (!me.getBooleanValue("publish")) return fail("无发布权限");
                    r = s.find("categories", p("category"));
                    if (r == null || !"1".equals(r.getString("module")) || p("title").isEmpty()) return fail("请填写分类和标题");
                    r = row(uid, now);
                    r.put("category", p("category"));
                    r.put("title", p("title"));
                    r.put("content", p("content"));
                    r.put("priceStatus", num("priceStatus", 0));
                    return add("offers", r);
                // ---- supply / demand ----
                case "/supply/getNewSupplyList":
                    return ok(strip(first(rows("supplies", x -> x.getIntValue("status") == 1 && has(x, "supplyType"), "updateTime"), 6),
                            "userPhone"));
                case "/supply/getList":
                    return ok(page(strip(rows("supplies", x -> has(x, "supplyType") && has(x, "status") && has(x, "category")
                            && has(x, "userId") && like(x, p("district"), "district") && like(x, p("title"), "title", "remark")
                            && like(x, p("keyWord"), "title", "remark"), "updateTime"), "userPhone")));
                case "/supply/getDetail":
                    r = s.find("supplies", p("supplyId"));
                    if (r == null) return fail("供求信息不存在");
                    JSONObject d = copy(r);
                    d.put("collect", s.supplyCollects.contains(uid + ":" + r.getString("id")));
                    if (!own(r, uid)) d.put("userPhone", mask(r.getString("userPhone")));
                    return ok(d);
                case "/supply/getUserPhone":
                    r = s.find("supplies", p("supplyId"));
                    if (r == null) return fail("供求信息不存在");
                    if (own(r, uid) || member(uid, "2".equals(r.getString("supplyType")) ? 2 : 4, 6)) {
                        return ok(r.getString("userPhone"));
                    }
                    return refuse();
                case "/supply/collect/add":
                case "/supply/collect/cancel":
                    if (me == null) return needLogin();
                    if (s.find("supplies", p("supplyId")) == null) return fail("供求信息不存在");
                    if (path.endsWith("add")) s.supplyCollects.add(uid + ":" + p("supplyId"));
                    else s.supplyCollects.remove(uid + ":" + p("supplyId"));
                    return ok("", path.endsWith("add") ? "收藏成功" : "已取消收藏");
                case "/supply/collect/mine":
                    if (me == null) return needLogin();
                    return ok(page(rows("supplies", x -> s.supplyCollects.contains(uid + ":" + x.getString("id"))
                            && has(x, "supplyType"), "updateTime")));
                case "/supply/getUnit":
                    return ok(rows("categories", x -> x.getString("module").equals(or(p("module"), "6")), null).stream()
                            .map(x -> x.getString("categoryName")).collect(Collectors.joining(",")));
                case "/supply/add":
                    if (me == null) return needLogin();
                    if (!p("supplyType").matches("[24]") || p("title").isEmpty()) return fail("请填写类型和标题");
                    r = row(uid, now);
                    setSupply(r);
                    return add("supplies", r);
                case "/supply/update":
                    if (me == null) return needLogin();
                    r = s.find("supplies", p("supplyId"));
                    if (r == null || !own(r, uid)) return fail("只能修改自己发布的信息");
                    setSupply(r);
                    return ok("", "修改成功");
                // ---- circle ----
                case "/circle/getList":
                    return ok(page(rows("circles", x -> has(x, "status") && has(x, "userType") && has(x, "type")
                            && has(x, "userId") && like(x, p("district"), "district") && like(x, p("title"), "title", "content"),
                            "updateTime").stream().sorted(Comparator.comparing(x -> !x.getBooleanValue("top")))
                            .map(x -> circle(x, uid, false)).collect(Collectors.toList())));
                case "/circle/getDetail":
                    r = s.find("circles", p("circleId"));
                    if (r == null) return fail("内容不存在");
                    if (!r.getBooleanValue("top") && !own(r, uid) && !member(uid, 5)) return refuse();
                    return ok(circle(r, uid, true));
                case "/circle/add":
                    if (me == null) return needLogin();
                    if (p("title").isEmpty() && p("content").isEmpty()) return fail("请填写内容");
                    r = row(uid, now);
                    r.put("top", false);
                    set(r, CIRCLE_FORM);
                    if (p("title").isEmpty()) r.put("title", p("content"));
                    if (!s.circleReview) return add("circles", r);
                    r.put("status", 0);
                    add("circles", r);
                    return ok("32", "发布成功");
                case "/circle/update":
                    if (me == null) return needLogin();
                    r = s.find("circles", p("circleId"));
                    if (r == null || !own(r, uid)) return fail("只能修改自己发布的内容");
                    set(r, CIRCLE_FORM);
                    return ok("", "修改成功");
                case "/circle/remove":
                    if (me == null) return needLogin();
                    int removed = 0;
                    for (String id : p("ids").split(",")) {
                        r = s.find("circles", id);
                        if (r != null && (own(r, uid) || "2".equals(me.getString("role"))) && s.table("circles").remove(r)) removed++;
                    }
                    return removed == 0 ? fail("只能删除自己发布的内容") : ok("", "删除成功");
                case "/circle/collect/add":
                case "/circle/collect/cancel":
                    if (me == null) return needLogin();
                    if (s.find("circles", p("circleId")) == null) return fail("内容不存在");
                    if (path.endsWith("add")) s.circleCollects.add(uid + ":" + p("circleId"));
                    else s.circleCollects.remove(uid + ":" + p("circleId"));
                    return ok("", path.endsWith("add") ? "收藏成功" : "已取消收藏");
                case "/circle/collect/mine":
                    if (me == null) return needLogin();
                    return ok(page(rows("circles", x -> s.circleCollects.contains(uid + ":" + x.getString("id")), "updateTime")
                            .stream().map(x -> circle(x, uid, false)).collect(Collectors.toList())));
                case "/circle/comment/add":
                    if (me == null) return needLogin();
                    if (s.find("circles", p("circleId")) == null || p("content").isEmpty()) return fail("请输入评论内容");
                    r = row(uid, now);
                    r.put("circleId", p("circleId"));
                    r.put("content", p("content"));
                    r.put("createTime", Store.time(now));
                    s.fill("comments", r);
                    s.table("comments").add(r);
                    return ok("", "评论成功");
                case "/circle/circleStatistics":
                    s.visits++;
                    return ok("");
                case "/circle/report":
                    if (me == null) return needLogin();
                    if (s.find("circles", p("circleId")) == null || p("content").isEmpty()) return fail("请选择举报原因");
                    return record("reports", uid, now, "circleId", "content");
                // ---- companies / cards ----
                case "/card/getTopManufactor":
                    return ok(cards(x -> x.getBooleanValue("manufactorTop")));
                case "/card/getRecommendList":
                    return ok(cards(x -> x.getBooleanValue("recommend") && !x.getBooleanValue("manufactorTop")));
                case "/card/getList":
                    return ok(page(strip(rows("users", x -> x.getBooleanValue("addCard") && has(x, "userType")
                            && like(x, p("district"), "district"), null), "password", "phone")));
                case "/card/getRecommendAllList":
                    return ok(page(cards(x -> (x.getBooleanValue("recommend") || x.getBooleanValue("manufactorTop"))
                            && has(x, "userType") && has(x, "manufacturerClassificationId") && like(x, p("district"), "district")
                            && like(x, p("keyWord"), "companyName", "name", "mainBusiness")).stream()
                            .sorted(Comparator.comparing(x -> !x.getBooleanValue("manufactorTop"))).collect(Collectors.toList())));
                case "/card/getFabricantDetail":
                    r = s.find("users", p("userId"));
                    return r == null ? fail("企业不存在") : ok(copy(r, "password"));
                case "/card/getDetail":
                    r = s.find("users", p("userId"));
                    if (r == null) return fail("名片不存在");
                    if (!own(r, uid) && !member(uid, 3)) return refuse();
                    return ok(copy(r, "password"));
                // ---- user / mine ----
                case "/user/login":
                    for (JSONObject u : s.table("users")) {
                        if (u.getString("phone").equals(p("username")) && u.getString("password").equalsIgnoreCase(p("password"))) {
                            String token = UUID.randomUUID().toString().replace("-", "");
                            s.tokens.put(token, u.getString("userId"));
                            JSONObject l = new JSONObject();
                            l.put("token", token);
                            l.put("username", u.getString("phone"));
                            for (String k : new String[]{"userId", "name", "phone", "district"}) l.put(k, u.getString(k));
                            return ok(l, "登录成功");
                        }
                    }
                    return fail("账号或密码错误");
                case "/user/userInfo/get":
                    return me == null ? needLogin() : ok(copy(me, "password"));
                case "/user/userInfo/update":
                    if (me == null) return needLogin();
                    set(me, PROFILE_FORM);
                    if ("true".equals(p("addCard"))) me.put("addCard", true);
                    return ok("", "保存成功");
                case "/user/powerfulEnterpriseApply":
                    if (me == null) return needLogin();
                    me.put("addCard", true);
                    me.put("recommend", true);
                    return ok("", "申请成功");
                case "/mine/getMemberList":
                    return ok(rows("members", x -> own(x, uid), null));
                case "/systemMessage/getUserReadStatus":
                    long unread = rows("messages", x -> mine(x, uid) && !s.reads.contains(uid + ":" + x.getString("id")), null).size();
                    JSONObject st = new JSONObject();
                    st.put("readStatus", unread == 0 ? 1 : 0);
                    st.put("unreadQuantity", unread);
                    return ok(st);
                case "/systemMessage/getList":
                    if (me == null) return needLogin();
                    JSONObject msgs = page(rows("messages", x -> mine(x, uid), "createTime"));
                    for (Object m : msgs.getJSONArray("content")) s.reads.add(uid + ":" + ((JSONObject) m).getString("id"));
                    return ok(msgs);
                case "/mine/getCouponNotViewedList":
                    List<JSONObject> fresh = rows("coupons", x -> own(x, uid) && !x.getBooleanValue("viewed"), null);
                    fresh.forEach(x -> x.put("viewed", true));
                    return ok(content(fresh));
                case "/mine/getCouponList":
                    return ok(page(rows("coupons", x -> own(x, uid), "termOfValidity")));
                case "/mine/getCanUseCouponList":
                    r = s.find("plans", p("modelId"));
                    double days = r == null ? 0 : r.getDoubleValue("duration");
                    return ok(content(rows("coupons", x -> usable(x, uid, days), "termOfValidity")));
                case "/mine/getOrderList":
                    if (me == null) return needLogin();
                    return ok(page(rows("orders", x -> own(x, uid), "createTime")));
                case "/feedback/add":
                    if (me == null) return needLogin();
                    if (p("content").isEmpty()) return fail("请填写反馈内容");
                    return record("feedbacks", uid, now, "content", "phone");
                case "/video/getList":
                    return ok(page(rows("videos", x -> has(x, "userId"), "createTime")));
                // ---- membership and payment ----
                case "/member/model/getList":
                    return ok(content(rows("plans", x -> has(x, "category") && has(x, "memberTypeCode"), null)));
                case "/member/apply":
                case "/member/renew":
                    return order(uid, now);
                case "/pay/wx/prepay":
                case "/pay/zfb/prepay":
                    r = null;
                    for (JSONObject o : s.table("orders")) {
                        if (o.getString("orderNo").equals(p("orderNo")) && own(o, uid)) r = o;
                    }
                    if (r == null) return fail("订单不存在");
                    if (path.startsWith("/pay/zfb")) {
                        // The order string ends in the fixed text "test" rather than the RSA
                        // signature that Alipay app payment checks, so the Alipay SDK cannot
                        // complete a payment with it.
                        return ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + r.getString("orderNo")
                                + "&total_amount=" + r.getString("priceDisc") + "&sign=test");
                    }
                    JSONObject wx = new JSONObject().fluentPut("appid", "wx0000000000000000").fluentPut("mch_id", "1900000000")
                            .fluentPut("prepay_id", "wx" + r.getString("orderNo"))
                            .fluentPut("nonce_str", UUID.randomUUID().toString().replace("-", ""))
                            .fluentPut("timestamp", String.valueOf(now / 1000));
                    // The sign is built from the JSON object's hashCode rather than the
                    // merchant-key MD5 or HMAC-SHA256 signature that WeChat Pay verifies, and the
                    // prepay_id never comes from WeChat, so no WeChat payment can go through.
                    return ok(wx.fluentPut("sign", "TEST" + Integer.toHexString(wx.hashCode()).toUpperCase()));
                case "/member/getOnePieceDetail":
                    // No order is ever paid here, so no single-offer purchase unlocks a page.
                    return fail("订单未支付");
                case "/file/upload":
                    return upload();
                default:
                    return null;
            }
        }

        Object order(String uid, long now) {
            if (me == null) return needLogin();
            JSONObject plan = s.find("plans", p("modelId"));
            if (plan == null) return fail("套餐不存在");
            if (path.endsWith("renew") && rows("members", x -> p("memberNo").equals(x.getString("memberNo"))
                    && own(x, uid), null).isEmpty()) return fail("会员不存在");
            double days = plan.getDoubleValue("duration");
            JSONObject coupon = s.find("coupons", p("couponId"));
            if (!p("couponId").isEmpty() && (coupon == null || !usable(coupon, uid, days))) return fail("优惠券不可用");
            BigDecimal amount = new BigDecimal(plan.getString("priceDisc"));
            if (coupon != null) amount = amount.subtract(new BigDecimal(coupon.getString("amountOfMoney")));
            JSONObject o = new JSONObject().fluentPut("orderNo", "SO" + now + s.newId()).fluentPut("userId", uid)
                    .fluentPut("modelId", plan.getString("id")).fluentPut("module", plan.getIntValue("category"))
                    .fluentPut("memberTypeDesc", plan.getString("memberTypeDesc")).fluentPut("priceOrig", plan.getString("priceOrig"))
                    .fluentPut("priceDisc", amount.toPlainString()).fluentPut("couponId", p("couponId"))
                    .fluentPut("memberNo", p("memberNo")).fluentPut("payWay", p("payWay")).fluentPut("status", "待支付")
                    .fluentPut("createTime", now);
            s.table("orders").add(o);
            return ok(o.getString("orderNo"));
        }

        Object upload() {
            String dir = p("dir").replaceAll("[^A-Za-z0-9/_-]", "").replaceAll("^/+|/+$", "");
            if (uploads.isEmpty()) return new JSONObject().fluentPut("code", 0).fluentPut("message", "没有文件");
            List<String> urls = new ArrayList<>();
            for (String[] f : uploads) {
                int dot = f[0].lastIndexOf('.');
                String ext = dot < 0 ? "" : f[0].substring(dot).replaceAll("[^.A-Za-z0-9]", "");
                String key = (dir.isEmpty() ? "" : dir + "/") + s.newId() + ext;
                s.files.put(key, f[1].getBytes(StandardCharsets.ISO_8859_1));
                urls.add(s.base + "/files/" + key);
            }
            return new JSONObject().fluentPut("code", 1).fluentPut("message", "上传成功")
                    .fluentPut("url", new JSONObject().fluentPut("https", urls));
        }

        // ---- helpers ----

        /** Param value; "null", "全部", "全国" (the app's "no filter" texts) read as "". */
        String p(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") || v.equals("全部") || v.equals("全国") ? "" : v.trim();
        }

        int num(String k, int d) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        /** Empty filter or equal value. */
        boolean has(JSONObject x, String k) {
            return has(x, k, p(k));
        }

        boolean has(JSONObject x, String k, String v) {
            return v.isEmpty() || v.equals(x.getString(k));
        }

        boolean like(JSONObject x, String v, String... keys) {
            if (v.isEmpty()) return true;
            for (String k : keys) {
                if (x.getString(k) != null && x.getString(k).contains(v)) return true;
            }
            return false;
        }

        boolean own(JSONObject x, String uid) {
            return uid != null && uid.equals(x.getString("userId"));
        }

        boolean mine(JSONObject message, String uid) {
            return uid != null && (message.getString("userId") == null || message.getString("userId").equals(uid));
        }

        /** A coupon of the caller, still valid, for plans of at least useThreshold days ("仅限购买N天以上的会员使用"). */
        boolean usable(JSONObject c, String uid, double days) {
            return own(c, uid) && c.getLongValue("termOfValidity") > System.currentTimeMillis()
                    && c.getDoubleValue("useThreshold") <= days;
        }

        /** Rows of a table passing f, newest first by timeKey (null = seed order). */
        List<JSONObject> rows(String table, Predicate<JSONObject> f, String timeKey) {
            List<JSONObject> l = s.table(table).stream().filter(f).collect(Collectors.toList());
            if (timeKey != null) l.sort(Comparator.comparing((JSONObject x) -> x.getLongValue(timeKey)).reversed());
            return l;
        }

        List<JSONObject> cards(Predicate<JSONObject> f) {
            return strip(rows("users", f, null), "password");
        }

        /** Copies of the rows without the given keys (an offer's content is the paid page of /price/getDetail;
         *  a poster's phone is paid for by /supply/getUserPhone, /card/getDetail). */
        List<JSONObject> strip(List<JSONObject> l, String... keys) {
            return l.stream().map(x -> copy(x, keys)).collect(Collectors.toList());
        }

        List<JSONObject> first(List<JSONObject> l, int n) {
            return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
        }

        JSONObject content(List<JSONObject> l) {
            return new JSONObject().fluentPut("content", l).fluentPut("last", true);
        }

        /** Zero-based page/size (default 0/20) → {content, last}. */
        JSONObject page(List<JSONObject> l) {
            int size = Math.max(1, num("size", 20));
            long from = Math.min(l.size(), (long) Math.max(0, num("page", 0)) * size);
            int to = (int) Math.min(l.size(), from + size);
            return new JSONObject().fluentPut("content", new ArrayList<>(l.subList((int) from, to))).fluentPut("last", to >= l.size());
        }

        JSONObject copy(JSONObject x, String... drop) {
            JSONObject c = new JSONObject(new HashMap<>(x));
            for (String k : drop) c.remove(k);
            return c;
        }

        /** A circle post as the app reads it: caller's collect, counts, latest 3 comments (all in the detail). */
        JSONObject circle(JSONObject x, String uid, boolean detail) {
            JSONObject c = detail ? copy(x) : copy(x, "userPhone");
            String id = x.getString("id");
            List<JSONObject> comments = rows("comments", y -> id.equals(y.getString("circleId")), null).stream()
                    .map(y -> copy(y, "userPhone", "userId", "circleId")).collect(Collectors.toList());
            c.put("collect", s.circleCollects.contains(uid + ":" + id));
            c.put("countCollect", s.circleCollects.stream().filter(k -> k.endsWith(":" + id)).count());
            c.put("countComment", comments.size());
            c.put("comments", detail ? comments : comments.subList(Math.max(0, comments.size() - 3), comments.size()));
            return c;
        }

        /** Whether the caller holds an open membership of one of the modules; a count membership uses one view. */
        boolean member(String uid, int... modules) {
            for (JSONObject m : s.members) {
                if (uid == null || !uid.equals(m.getString("userId")) || !"1".equals(m.getString("openStatus"))
                        || m.getLongValue("expireTime") <= System.currentTimeMillis()) continue;
                for (int module : modules) {
                    if (m.getIntValue("module") != module) continue;
                    if ("2".equals(m.getString("limitType"))) {
                        if (m.getIntValue("remainTimes") <= 0) continue;
                        m.put("remainTimes", String.valueOf(m.getIntValue("remainTimes") - 1));
                    }
                    return true;
                }
            }
            return false;
        }

        /** Copies the sent form fields onto a row ("pic" without empty segments). */
        void set(JSONObject r, String[] keys) {
            for (String k : keys) {
                if (!p.containsKey(k)) continue;
                String v = p.get(k);
                r.put(k, k.equals("pic") ? Arrays.stream(v.split(",")).filter(x -> !x.trim().isEmpty()).collect(Collectors.joining(",")) : v);
            }
        }

        void setSupply(JSONObject r) {
            set(r, SUPPLY_FORM);
            if (p.containsKey("categoryId")) {
                JSONObject c = s.find("categories", p("categoryId"));
                r.put("category", p("categoryId"));
                r.put("categoryDesc", c == null ? "" : c.getString("categoryName"));
            }
        }

        Object add(String table, JSONObject r) {
            s.fill(table, r);
            s.table(table).add(r);
            return ok("", "发布成功");
        }

        /** A new row of the caller's, visible at once. */
        JSONObject row(String uid, long now) {
            return new JSONObject().fluentPut("id", s.newId()).fluentPut("userId", uid).fluentPut("status", 1)
                    .fluentPut("createTime", now).fluentPut("updateTime", now);
        }

        Object record(String table, String uid, long now, String... keys) {
            JSONObject r = row(uid, now);
            for (String k : keys) r.put(k, p(k));
            s.table(table).add(r);
            return ok("", "提交成功");
        }

        String mask(String phone) {
            return phone.length() < 11 ? "" : phone.substring(0, 3) + "****" + phone.substring(7);
        }

        String or(String a, String b) {
            return a == null || a.isEmpty() ? b : a;
        }

        JSONObject ok(Object data) {
            return ok(data, "成功");
        }

        JSONObject ok(Object data, String message) {
            return reply("000", message, data);
        }

        JSONObject fail(String message) {
            return reply("001", message, null);
        }

        JSONObject needLogin() {
            return fail("请先登录");
        }

        JSONObject refuse() {
            return reply("800", "开通会员或分享后查看", null);
        }

        JSONObject reply(String code, String message, Object data) {
            return new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", data)
                    .fluentPut("timestamp", System.currentTimeMillis());
        }

        String esc(String t) {
            return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        void html(String title, String body) throws IOException {
            send(200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3><p>"
                    + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }

        byte[] png(int rgb) throws IOException {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return o.toByteArray();
        }

        void send(int status, String type, byte[] b) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }
    }
}
