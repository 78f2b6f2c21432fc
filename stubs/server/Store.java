// Backend replacement of the app's REST server, which can't be had here (a stand-in on this machine; see below).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory state of the backend replacement of the app's REST server (see SteelServer).
 * Seeded at start from stubs/server/seed.json (system property "steel.seed" overrides the path):
 * every top-level array there is a table of rows; "${base}" in the file becomes the server's own base URL;
 * the time fields listed in TIMES are given there as hours relative to the start (negative = past).
 * The seeded videos' URLs serve placeholder.mp4 from beside the seed (one second of one colour, made with ffmpeg).
 */
public class Store {
    static final String[] TIMES = {"createTime", "updateTime", "publishTime", "startTime", "expireTime", "termOfValidity"};
    /** String fields the app posts back, kept "" rather than null. */
    static final Map<String, String[]> TEXTS = new HashMap<>();

    static {
        TEXTS.put("users", ("name,phone,avatarUrl,district,role,companyName,userType,demandInfo,supplyInfo,scale,companyDetails,"
                + "mainBusiness,enterpriseIntroduction,factoryPic,productPic,productPicIntroduce,adPic,companyPic,enterpriseAlbum,"
                + "enterpriseAlbumIntroduce,manufacturerClassificationId").split(","));
        TEXTS.put("supplies", ("title,pic,videoUrl,videoPic,district,count,unit,totalPrice,moneyUnit,remark,category,categoryDesc,"
                + "userName,userPhone,userCompany,shareTitle,shareContent,shareUrl").split(","));
        TEXTS.put("circles", ("type,title,content,pic,videoUrl,videoPic,district,avatar,userName,userPhone,userType,categoryDesc,"
                + "totalPrice,count,shareTitle,shareContent,shareUrl").split(","));
        TEXTS.put("offers", "title,content,shareTitle,shareContent,shareUrl".split(","));
    }

    final String base;
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** Memberships {memberNo, userId, module, memberTypeDesc, limitType "1" time / "2" count, startTime, expireTime,
     *  totalTimes, remainTimes, openStatus}; open while openStatus is "1" and expireTime (ms) is ahead, a count one also
     *  while remainTimes > 0 (each gated view uses one). Only test code adds rows; no request opens one. */
    public final List<JSONObject> members;
    JSONObject config;
    JSONObject memberShow;
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "userId:supplyId", "userId:circleId", "userId:messageId". */
    final Set<String> supplyCollects = ConcurrentHashMap.newKeySet(), circleCollects = ConcurrentHashMap.newKeySet(),
            reads = ConcurrentHashMap.newKeySet();
    /** Keys of the offer pages handed to members by /price/getDetail. */
    final Set<String> pageKeys = ConcurrentHashMap.newKeySet();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    int seq = 10000, visits;
    /** Circle posts wait for review: /circle/add keeps them unlisted (status 0) and answers data "32". Off unless a test sets it. */
    public boolean circleReview;

    Store(String base) throws Exception {
        this.base = base;
        String path = System.getProperty("steel.seed", "stubs/server/seed.json");
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)
                .replace("${base}", base));
        long now = System.currentTimeMillis();
        for (String name : seed.keySet()) {
            Object v = seed.get(name);
            if (!(v instanceof JSONArray)) continue;
            List<JSONObject> rows = new CopyOnWriteArrayList<>();
            for (Object o : (JSONArray) v) {
                JSONObject row = (JSONObject) o;
                for (String t : TIMES) {
                    Object h = row.get(t);
                    if (h instanceof Number && Math.abs(((Number) h).doubleValue()) < 1e8) {
                        row.put(t, now + (long) (((Number) h).doubleValue() * 3600000));
                    }
                }
                rows.add(row);
            }
            tables.put(name, rows);
        }
        for (String t : new String[]{"orders", "reports", "feedbacks", "members"}) tables.putIfAbsent(t, new CopyOnWriteArrayList<>());
        members = table("members");
        config = seed.getJSONObject("config");
        config.put("uploadAddress", base + "/file/upload");
        memberShow = seed.getJSONObject("memberShow");
        for (JSONObject u : table("users")) u.put("id", u.getString("userId"));
        for (JSONObject c : table("comments")) c.put("createTime", time(c.getLongValue("createTime")));
        byte[] clip = Files.readAllBytes(Paths.get(path).resolveSibling("placeholder.mp4"));
        for (JSONObject v : table("videos")) files.put(v.getString("videoUrl").substring((base + "/files/").length()), clip);
        for (String t : new String[]{"users", "offers", "supplies", "circles", "comments", "news", "videos"}) {
            for (JSONObject row : table(t)) fill(t, row);
        }
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    JSONObject find(String table, String id) {
        for (JSONObject row : table(table)) {
            if (row.getString("id") != null && row.getString("id").equals(id)) return row;
        }
        return null;
    }

    String newId() {
        return String.valueOf(++seq);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** Blanks for missing texts, the poster's profile where the row has none, own share fields. */
    void fill(String table, JSONObject row) {
        JSONObject u = "supplies circles comments videos".contains(table) ? find("users", row.getString("userId")) : null;
        if (u != null) {
            String[][] from = {{"userName", "name"}, {"userPhone", "phone"}, {"userCompany", "companyName"}, {"avatar", "avatarUrl"},
                    {"userAvatar", "avatarUrl"}, {"userType", "userType"}, {"district", "district"}};
            for (String[] f : from) {
                if (row.getString(f[0]) == null || row.getString(f[0]).isEmpty()) row.put(f[0], u.getString(f[1]));
            }
        }
        for (String k : TEXTS.getOrDefault(table, new String[0])) {
            if (row.get(k) == null) row.put(k, "");
        }
        if (!"comments".equals(table)) {
            if (row.getString("shareUrl") == null || row.getString("shareUrl").isEmpty()) {
                row.put("shareUrl", base + "/share/" + table + "/" + row.getString("id"));
            }
            if ("".equals(row.getString("shareTitle"))) row.put("shareTitle", row.getString("title"));
            if ("".equals(row.getString("shareContent"))) {
                row.put("shareContent", "offers".equals(table) ? row.getString("title")
                        : row.getString("supplies".equals(table) ? "remark" : "content"));
            }
        }
        if ("users".equals(table)) row.put("manufacturerDetailsShareUrl", row.getString("shareUrl"));
    }
}
