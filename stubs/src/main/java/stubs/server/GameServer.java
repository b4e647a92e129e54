/*
 * Stand-in for the game's server (not part of the app; the real one can't be had): the CW SDK's
 * Retrofit base URL http://game.server.example/ (ApiService's paths and the login), reached through
 * StubHost. Request bodies arrive KodeJs-encoded JSON (SessionInfo: timestamp, sign, user, device,
 * ext, "TuanAction"); answers are KodeJs-encoded {result:{code,desc}, ...} in the beans' shapes, code
 * != 0 where the server refuses. A small in-memory state per user: gold, red packet, withdrawals,
 * invite codes and bindings, scores and ranks, bonus codes, treasure rounds and their join records.
 * It also serves the update APK (over HTTPS only) that a newer version (newerVersion, off by default)
 * points at, and a placeholder image for the signed-in user's avatar.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.support.js.KodeJs;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class GameServer implements HttpHandler {

    public static final String HOST = "game.server.example";
    /** The APK that a newer version points at; served by this stand-in. */
    public static final String APK_URL = "http://" + HOST + "/download/XHSG-2.0.0.apk";
    /** Tests flip these: init (game/v2/4) then offers versionCode 1000 (forced when forceUpdate). */
    public static volatile boolean newerVersion, forceUpdate;
    /** The API secret shared with the client (AppConfig.apiSecret) for the signed paths. */
    public static String apiSecret = "YOUR_API_SECRET";

    private static final int EXCHANGE_GOLD = 1000, INVITE_REWARD = 500, FREE_GOLD_LIMIT = 5, CODE_INCOME = 100;
    private static final float RED_PACKET_REWARD = 0.5f;
    private static final float[] GENERAL_MONEY = {1, 5, 10, 20};

    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>(), openids = new HashMap<>(), codes = new HashMap<>();
    private final List<JsonObject> withdrawals = new ArrayList<>(), scores = new ArrayList<>(), bonuses = new ArrayList<>(),
            friends = new ArrayList<>(), rounds = new ArrayList<>(), joins = new ArrayList<>();
    private final Random random = new Random();

    /** Starts a fresh server (empty state, two treasure rounds open) and routes the host to it. */
    public static GameServer start() {
        GameServer server = new GameServer();
        server.openRound(1, 1, 100, 10, "1元夺宝");
        server.openRound(2, 1, 500, 20, "10元夺宝");
        StubHost.route(HOST, server);
        return server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.endsWith(".apk")) {
            if (ex instanceof HttpsExchange) {
                StubHost.reply(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                StubHost.reply(ex, 403, "text/plain", "packages are served over HTTPS only");
            }
            return;
        }
        if (path.endsWith(".png")) { // the signed-in user's avatar: a plain green square
            StubHost.replyPng(ex, 64, 64, 0x2E7D32);
            return;
        }
        String body = StubHost.body(ex);
        JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(KodeJs.d(body)).getAsJsonObject();
        JsonObject out;
        synchronized (this) {
            out = answer(path, req);
        }
        if (out == null) {
            StubHost.reply(ex, 404, "text/plain", "no such path: " + path);
        } else {
            StubHost.reply(ex, 200, "application/json", KodeJs.e(out.toString()));
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        JsonObject ext = obj(req, "ext"), tuan = obj(req, "TuanAction");
        if (path.equals("game/v2/2")) {
            return userData(register(deviceKey(req)));
        }
        if (path.equals("game/v2/login")) {
            return login(obj(req, "user"), deviceKey(req));
        }
        JsonObject me = users.get(str(obj(req, "user"), "uid"));
        if (path.equals("game/v2/4")) {
            return userData(me != null ? me : new JsonObject());
        }
        if (!path.matches("(game/v2/[135-9]|rank/v2/[12]|tuan/v2/(1|3|4|6|7|8|12)|bonus/v2/[134])")) {
            return null;
        }
        if (me == null) {
            return fail(1001, "用户不存在，请重新登录");
        }
        if ((path.equals("game/v2/5") || path.equals("rank/v2/1")) && !signed(req, ext)) {
            return fail(1002, "签名错误");
        }
        String now = now();
        switch (path) {
            case "game/v2/1": // addRedPacket: credits one red packet reward
                add(me, "redpacket", RED_PACKET_REWARD);
                return userData(me);
            case "game/v2/3": // balance and the red packet maximum
                return userData(me);
            case "game/v2/5": // signed gold reward
                int type = num(ext, "rewardType"), gold = num(ext, "goldReward");
                if (gold < 0) return fail(1003, "奖励有误");
                if (type == 3) {
                    if (num(me, "freeGoldCount") <= 0) return fail(1004, "今日免费次数已用完");
                    add(me, "freeGoldCount", -1);
                }
                if (type == 7) add(me, "signTimes", 1);
                if (type == 12) add(me, "gameLevelTimes", 1);
                add(me, "gold", gold);
                return userData(me);
            case "game/v2/6": // withdraw
                return withdraw(me, obj(req, "user"), ext, now);
            case "game/v2/7":
                return list("withdrawRecordList", page(mine(withdrawals, me, "uid"), ext));
            case "game/v2/8": // bind an invite code
                return bind(me, str(ext, "bindInviteCode"), now);
            case "game/v2/9":
                return list("friends", page(mine(friends, me, "inviter"), ext));
            case "rank/v2/1": // signed score
                JsonObject score = person(me);
                score.addProperty("score", num(ext, "score"));
                score.addProperty("gameLevel", num(ext, "gameLevel"));
                score.addProperty("scoreTime", now);
                scores.add(score);
                me.addProperty("maxScore", Math.max(num(me, "maxScore"), num(ext, "score")));
                return ok();
            case "rank/v2/2": // today's (history 0) or yesterday's (1) ranks, best score a user
                return list("rankRecordList", page(ranks(num(ext, "history")), ext));
            case "bonus/v2/1": // a finished reward video (startTime..endTime) counts toward a bonus code
                if (num(ext, "endTime") < num(ext, "startTime")) return fail(1005, "参数有误");
                if (num(me, "adCodeNum") < num(me, "adCodeMaxNum")) {
                    add(me, "adCodeIndex", 1);
                    if (num(me, "adCodeIndex") >= num(me, "adCodeNeedIndex")) {
                        me.addProperty("adCodeIndex", 0);
                        add(me, "adCodeNum", 1);
                        JsonObject record = person(me);
                        record.addProperty("addTime", now);
                        bonuses.add(record);
                    }
                }
                return userData(me);
            case "bonus/v2/3":
                return userData(me);
            case "bonus/v2/4":
                return list("gameGoldRecords", page(newestFirst(bonuses), ext));
            default:
                return treasure(path, me, tuan, ext, now);
        }
    }

    private JsonObject treasure(String path, JsonObject me, JsonObject tuan, JsonObject ext, String now) {
        JsonObject round = round(num(tuan, "id"));
        List<JsonObject> out = new ArrayList<>();
        switch (path) {
            case "tuan/v2/1": // the open rounds
                for (JsonObject r : rounds) if (!r.get("isDone").getAsBoolean()) out.add(r);
                return list("tuanActionList", out);
            case "tuan/v2/6": // finished rounds the user joined, newest first (winner check)
                for (JsonObject r : newestFirst(rounds)) if (r.get("isDone").getAsBoolean() && !codes(r, me).isEmpty()) out.add(r);
                return list("tuanActionList", out);
            case "tuan/v2/12": // the user's rounds with their codes
                for (JsonObject r : newestFirst(rounds)) {
                    if (codes(r, me).isEmpty()) continue;
                    JsonObject copy = r.deepCopy();
                    copy.addProperty("userCodeNum", codes(r, me).trim());
                    out.add(copy);
                }
                return list("tuanActionList", page(out, ext));
            default:
                break;
        }
        if (round == null) return fail(1006, "夺宝活动不存在");
        for (JsonObject j : joins) {
            if (num(j, "tuanActionId") == num(round, "id") && (path.equals("tuan/v2/7") || str(j, "uid").equals(str(me, "uid")))) out.add(j);
        }
        switch (path) {
            case "tuan/v2/3":
                JsonObject reply = ok();
                reply.add("tuanAction", round);
                return reply;
            case "tuan/v2/4": // join: one code for codePrice gold
                if (round.get("isDone").getAsBoolean()) return fail(1007, "本期已结束");
                if (num(me, "gold") < num(round, "codePrice")) return fail(1008, "余额不足");
                add(me, "gold", -num(round, "codePrice"));
                add(round, "progressIndex", 1);
                JsonObject join = person(me);
                join.addProperty("id", joins.size() + 1);
                join.addProperty("tuanActionId", num(round, "id"));
                join.addProperty("codeNum", String.valueOf(10000000 + num(round, "progressIndex")));
                join.addProperty("addTime", now);
                joins.add(join);
                if (num(round, "progressIndex") >= num(round, "codeCount")) draw(round, now);
                reply = userData(me);
                reply.remove("ext");
                reply.add("TuanActionRecord", join);
                return reply;
            default: // tuan/v2/7 all codes of a round (paged), tuan/v2/8 the user's codes
                reply = list("tuanActionRecordList", path.equals("tuan/v2/7") ? page(out, ext) : out);
                reply.add("user", me);
                return reply;
        }
    }

    /** A full round draws a winner among its codes, who gets the prize, and the next round opens. */
    private void draw(JsonObject round, String now) {
        List<JsonObject> codes = new ArrayList<>();
        for (JsonObject j : joins) if (num(j, "tuanActionId") == num(round, "id")) codes.add(j);
        JsonObject win = codes.get(random.nextInt(codes.size()));
        add(users.get(str(win, "uid")), "gold", num(round, "codePrice") * num(round, "codeCount"));
        round.addProperty("isDone", true);
        round.addProperty("status", 2);
        round.addProperty("winnerCodeNum", str(win, "codeNum"));
        round.addProperty("winnerUserId", str(win, "uid"));
        round.addProperty("winnerUserName", str(win, "nickname"));
        round.addProperty("winnerUserAvatar", str(win, "avatar"));
        round.addProperty("winnerPoint", num(win, "id"));
        JsonObject next = openRound(num(round, "baseId"), num(round, "tuanIndex") + 1, num(round, "codePrice"), num(round, "codeCount"), str(round, "descr"));
        round.addProperty("nextActionId", num(next, "id"));
    }

    private JsonObject openRound(int baseId, int index, int price, int count, String descr) {
        JsonObject r = new JsonObject();
        r.addProperty("id", rounds.size() + 1);
        r.addProperty("baseId", baseId);
        r.addProperty("tuanIndex", String.valueOf(index));
        r.addProperty("codePrice", price);
        r.addProperty("codeCount", count);
        r.addProperty("coupon", 1);
        r.addProperty("descr", descr);
        r.addProperty("icon", "");
        r.addProperty("progressIndex", 0);
        r.addProperty("isDone", false);
        r.addProperty("status", 1);
        r.addProperty("addTime", now());
        r.addProperty("nextActionId", 0);
        rounds.add(r);
        return r;
    }

    private JsonObject withdraw(JsonObject me, JsonObject sent, JsonObject ext, String now) {
        float money = ext.has("withdrawMoney") ? ext.get("withdrawMoney").getAsFloat() : 0;
        JsonArray special = me.getAsJsonArray("moneySpecialList");
        boolean isSpecial = special.size() > 0 && special.get(0).getAsFloat() == money, known = isSpecial;
        for (float m : GENERAL_MONEY) known |= m == money;
        int cost = (int) (money * EXCHANGE_GOLD);
        if (str(me, "wxOpenid").isEmpty()) return fail(1009, "请先微信授权");
        if (!known) return fail(1010, "提现金额有误");
        if (me.get("redpacket").getAsFloat() < money) return fail(1011, "余额不足");
        if (num(me, "gold") < cost) return fail(1012, "金币不足");
        add(me, "redpacket", -money);
        add(me, "gold", -cost);
        if (isSpecial) me.add("moneySpecialList", new JsonArray());
        me.addProperty("realName", str(sent, "realName"));
        me.addProperty("alipayAccount", str(sent, "alipayAccount"));
        JsonObject record = new JsonObject();
        record.addProperty("uid", str(me, "uid"));
        record.addProperty("id", withdrawals.size() + 1);
        record.addProperty("withdrawGold", cost);
        record.addProperty("withdrawMoney", money);
        // The record stays at status 0, under review, for good: unlike a real withdrawal, nothing
        // here later pays it out or changes the record.
        record.addProperty("status", 0);
        record.addProperty("desc", "提现审核中");
        record.addProperty("recordTime", now);
        withdrawals.add(record);
        return userData(me);
    }

    private JsonObject bind(JsonObject me, String code, String now) {
        JsonObject inviter = users.get(codes.get(code));
        if (code.isEmpty()) return fail(1013, "邀请码不能为空");
        if (me.get("isBindInvite").getAsBoolean()) return fail(1014, "已绑定过邀请码");
        if (inviter == null) return fail(1015, "邀请码不存在");
        if (inviter == me) return fail(1016, "不能绑定自己的邀请码");
        me.addProperty("isBindInvite", true);
        add(inviter, "inviteNumber", 1);
        add(inviter, "gold", INVITE_REWARD);
        JsonObject friend = person(me);
        friend.addProperty("inviter", str(inviter, "uid"));
        friend.addProperty("bindInviteTime", now);
        friends.add(friend);
        return ok();
    }

    private JsonObject register(String device) {
        int n = users.size() + 1;
        JsonObject u = new JsonObject();
        u.addProperty("uid", String.valueOf(10000 + n));
        u.addProperty("inviteCode", "CW" + (1000 + n));
        for (String k : new String[]{"realName", "alipayAccount", "wxAccount", "wxOpenid", "nickname", "avatar"}) u.addProperty(k, "");
        for (String k : new String[]{"redpacket", "gold", "inviteNumber", "signTimes", "maxScore", "gameLevelTimes", "adCodeNum", "adCodeIndex"}) u.addProperty(k, 0);
        u.addProperty("isBindInvite", false);
        u.add("moneySpecialList", new JsonArray());
        u.getAsJsonArray("moneySpecialList").add(0.3f);
        u.addProperty("freeGoldCount", FREE_GOLD_LIMIT);
        u.addProperty("adCodeNeedIndex", 3);
        u.addProperty("adCodeMaxNum", 10);
        users.put(str(u, "uid"), u);
        codes.put(str(u, "inviteCode"), str(u, "uid"));
        devices.put(device, str(u, "uid"));
        return u;
    }

    /** WeChat sign-in: the openid's user, else this device's user takes the openid, else a new one. */
    private JsonObject login(JsonObject sent, String device) {
        String openid = str(sent, "wxOpenid");
        if (openid.isEmpty()) return fail(1017, "微信授权失败");
        JsonObject me = users.get(openids.get(openid));
        if (me == null) me = users.get(devices.get(device));
        if (me == null || !str(me, "wxOpenid").isEmpty()) me = register(device);
        me.addProperty("wxOpenid", openid);
        me.addProperty("nickname", str(sent, "nickname"));
        me.addProperty("avatar", str(sent, "avatar"));
        openids.put(openid, str(me, "uid"));
        return userData(me);
    }

    private boolean signed(JsonObject req, JsonObject ext) {
        String plain = str(req, "timestamp") + "&" + raw(ext, "rewardType") + "&" + raw(ext, "goldReward") + "&" + raw(ext, "score") + "&" + apiSecret;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).equals(str(req, "sign"));
        } catch (Exception e) {
            return false;
        }
    }

    private List<JsonObject> ranks(int daysAgo) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        Map<String, JsonObject> best = new HashMap<>();
        for (JsonObject s : scores) {
            JsonObject b = best.get(str(s, "uid"));
            if (str(s, "scoreTime").startsWith(day) && (b == null || num(s, "score") > num(b, "score"))) best.put(str(s, "uid"), s);
        }
        List<JsonObject> out = new ArrayList<>(best.values());
        out.sort((a, b) -> num(b, "score") - num(a, "score"));
        for (int i = 0; i < out.size(); i++) {
            out.set(i, out.get(i).deepCopy());
            out.get(i).addProperty("rewardGold", i < 3 ? new int[]{1000, 500, 300}[i] : 100);
        }
        return out;
    }

    private JsonObject userData(JsonObject user) {
        JsonObject reply = ok(), ext = new JsonObject(), info = new JsonObject();
        reply.add("user", user);
        int myCodes = 0;
        for (JsonObject b : bonuses) if (str(b, "uid").equals(str(user, "uid"))) myCodes++;
        ext.addProperty("exchangeGold", EXCHANGE_GOLD);
        ext.addProperty("inviteGoldReward", INVITE_REWARD);
        ext.addProperty("goldAlias", "钻石");
        ext.addProperty("redpacketLimit", 0.3f);
        ext.addProperty("redpacketReward", RED_PACKET_REWARD);
        ext.addProperty("redpacketRandomMax", 5f);
        ext.addProperty("freeGoldLimit", FREE_GOLD_LIMIT);
        ext.addProperty("freeGoldReward", 50);
        ext.addProperty("historyAdCodeNum", myCodes);
        ext.addProperty("allAdCodeNum", bonuses.size());
        ext.addProperty("myAdCodeIncome", myCodes * CODE_INCOME);
        ext.addProperty("allAdCodeIncome", bonuses.size() * CODE_INCOME);
        ext.addProperty("shareUrl", "http://" + HOST + "/share?code=" + str(user, "inviteCode"));
        ext.add("images", new JsonArray());
        JsonArray methods = new JsonArray(), general = new JsonArray();
        methods.add(1);
        for (float m : GENERAL_MONEY) general.add(m);
        info.add("withdrawMethod", methods);
        info.add("moneyGeneralList", general);
        info.addProperty("withdrawDesc", "提现1-3个工作日到账");
        ext.add("withdrawInfo", info);
        reply.add("ext", ext);
        if (newerVersion) {
            JsonObject v = new JsonObject();
            v.addProperty("url", APK_URL);
            v.addProperty("force", forceUpdate ? 1 : 0);
            v.addProperty("descr", "新版本<br/>修复问题");
            v.addProperty("versionName", "2.0.0");
            v.addProperty("versionCode", 1000);
            reply.add("appVersion", v);
        }
        return reply;
    }

    /**
     * Unlike a real update package, this is a zip with one classes.dex entry of 64 KiB of random
     * bytes from a fixed seed and no manifest, so Android's package installer rejects it.
     */
    private static byte[] apk() throws IOException {
        byte[] data = new byte[64 * 1024];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(data);
        }
        return out.toByteArray();
    }

    private JsonObject round(int id) {
        return id > 0 && id <= rounds.size() ? rounds.get(id - 1) : null;
    }

    private String codes(JsonObject round, JsonObject me) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject j : joins) {
            if (num(j, "tuanActionId") == num(round, "id") && str(j, "uid").equals(str(me, "uid"))) sb.append(str(j, "codeNum")).append(' ');
        }
        return sb.toString();
    }

    private static String deviceKey(JsonObject req) {
        JsonObject device = obj(req, "device");
        for (String k : new String[]{"androidId", "oaid", "imei"}) if (!str(device, k).isEmpty()) return str(device, k);
        return "";
    }

    private static JsonObject person(JsonObject user) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"uid", "nickname", "avatar"}) p.addProperty(k, str(user, k));
        return p;
    }

    private static List<JsonObject> mine(List<JsonObject> all, JsonObject me, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(all)) if (str(o, key).equals(str(me, "uid"))) out.add(o);
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, JsonObject ext) {
        int no = Math.max(1, num(ext, "pageNo")), size = num(ext, "pageSize");
        if (size <= 0) return all;
        return all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size));
    }

    private static JsonObject list(String key, List<JsonObject> items) {
        JsonObject reply = ok();
        JsonArray array = new JsonArray();
        for (JsonObject o : items) array.add(o);
        reply.add(key, array);
        return reply;
    }

    private static JsonObject ok() {
        return fail(0, "成功");
    }

    private static JsonObject fail(int code, String desc) {
        JsonObject result = new JsonObject(), reply = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("desc", desc);
        reply.add("result", result);
        return reply;
    }

    private static void add(JsonObject o, String key, float delta) {
        float value = Math.round((o.get(key).getAsFloat() + delta) * 100) / 100f;
        if (value == (int) value && !key.equals("redpacket")) o.addProperty(key, (int) value);
        else o.addProperty(key, value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field as the client's string concatenation shows it: "null" when Gson left it out. */
    private static String raw(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "null" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || str(o, key).isEmpty() ? 0 : (int) e.getAsDouble();
    }
}
