// Stand-in backend (notes/api.md §5.12): VIP meals and coin packs, paying with coins, cash/WeChat orders
// (unpaid until StandInServer.markPaid), courses and their lessons, videos bought with coins.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.Collectors;

import static standin.Store.obj;
import static standin.Store.where;

final class PayApi {

    /** PayOrder.type */
    static final int VIP = 1, COINS = 2, COURSE = 3;

    private final Store store;

    PayApi(Store store) {
        this.store = store;
    }

    /** vip_type 1: VIP meals, 2: coin packs. */
    Object vipConfigs(Req r) {
        return where(store.vipConfigs, c -> c.getIntValue("vip_type") == r.num("vip_type", 1)).stream()
                .map(c -> obj("vipConfig", obj("id", c.getIntValue("id"), "title", c.getString("title"), "price", c.getString("price"),
                        "coins", c.getString("coins"), "times", c.getIntValue("times")))).collect(Collectors.toList());
    }

    /** The meal of that type whose two fields equal the request's (the client cannot name its own price). */
    private JSONObject meal(Req r, int type, String first, String second) {
        for (JSONObject c : store.vipConfigs) {
            if (c.getIntValue("vip_type") == type && same(c.getString(first), r.str(first)) && same(c.getString(second), r.str(second))) {
                return c;
            }
        }
        throw r.fail("套餐不存在");
    }

    private static boolean same(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JSONObject payOrder(JSONObject u, int type, String title, String text, String prices, long times, BigDecimal coins, int courseId) {
        JSONObject o = obj("order_id", "PO" + store.id(), "uid", u.getIntValue("uid"), "type", type, "title", title, "text", text,
                "prices", prices, "times", times, "coins", coins, "course_id", courseId, "paid", false, "create_time", Store.now());
        store.payOrders.add(o);
        return o;
    }

    private static JSONObject payOrderDetail(JSONObject o) {
        return obj("payOrder", obj("order_id", o.getString("order_id"), "title", o.getString("title"), "text", o.getString("text"),
                "prices", o.getString("prices"), "type", o.getIntValue("type"), "times", o.getLongValue("times"), "coins", o.getBigDecimal("coins")));
    }

    /** Coins leave the balance only when it covers the meal; returns the updated UserDetail. */
    Object vipByCoins(Req r) {
        JSONObject u = r.member();
        JSONObject c = meal(r, VIP, "times", "coins");
        BigDecimal price = new BigDecimal(c.getString("coins"));
        r.check(Store.coins(u).compareTo(price) >= 0, "酷币余额不足");
        Store.addCoins(u, price.negate());
        Store.extendVip(u, c.getLongValue("times"));
        store.ledger(u.getIntValue("uid"), Store.VIP_BY_COINS, price, 1, 0);
        r.msg = "开通成功";
        return Store.userDetail(u);
    }

    Object vipByCash(Req r) {
        JSONObject u = r.member();
        JSONObject c = meal(r, VIP, "price", "times");
        return payOrderDetail(payOrder(u, VIP, "开通会员", c.getString("title"), c.getString("price"), c.getLongValue("times"), BigDecimal.ZERO, 0));
    }

    Object buyCoins(Req r) {
        JSONObject u = r.member();
        JSONObject c = meal(r, COINS, "price", "coins");
        return payOrderDetail(payOrder(u, COINS, "购买酷币", c.getString("title"), c.getString("price"), 0, new BigDecimal(c.getString("coins")), 0));
    }

    private JSONObject course(Req r, String key) {
        JSONObject c = Store.find(store.courses, "id", r.num(key, 0));
        r.check(c != null, "课程不存在");
        return c;
    }

    private JSONObject courseWKDetail(JSONObject c) {
        return obj("courseWK", obj("id", c.getIntValue("id"), "title", c.getString("title"), "sell_price", c.getString("sell_price"),
                        "pic_url", c.getString("pic_url")),
                "k12Grade", store.kGrade(c.getIntValue("kgrade_id")), "subject", store.subject(c.getIntValue("subject_id")));
    }

    Object saveCourseOrder(Req r) {
        JSONObject u = r.member();
        JSONObject c = course(r, "course_id");
        r.check(same(c.getString("sell_price"), r.str("sell_price")), "课程价格已变化，请刷新");
        r.check(!store.owns(u.getIntValue("uid"), c.getIntValue("id")), "已购买该课程");
        // An unpaid order for the same course is handed out again.
        List<JSONObject> open = where(store.payOrders, o -> o.getIntValue("uid") == u.getIntValue("uid") && o.getIntValue("course_id") == c.getIntValue("id"));
        return payOrderDetail(open.isEmpty() ? payOrder(u, COURSE, c.getString("title"), c.getString("title"), c.getString("sell_price"), 0,
                BigDecimal.ZERO, c.getIntValue("id")) : open.get(0));
    }

    /** My orders of order_type (3 = courses), newest first: CourseOrderDetail {courseOrder, courseWKDetail, payOrder}. */
    Object courseOrders(Req r) {
        int uid = r.member().getIntValue("uid");
        List<JSONObject> rows = where(store.payOrders, o -> o.getIntValue("uid") == uid && o.getIntValue("type") == r.num("order_type", COURSE));
        Collections.reverse(rows);
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
        return r.page(rows, 10).stream().map(o -> {
            JSONObject c = Store.find(store.courses, "id", o.getIntValue("course_id"));
            return obj("courseOrder", obj("id", o.getString("order_id"), "order_id", o.getString("order_id"), "price", o.getString("prices"),
                            "status", o.getBooleanValue("paid") ? 1 : 0, "create_time", o.getLongValue("create_time")),
                    "courseWKDetail", c == null ? null : courseWKDetail(c), "payOrder", payOrderDetail(o).get("payOrder"));
        }).collect(Collectors.toList());
    }

    /** A course's lessons as KnowledgeNewDetail {videoDetail}; authority from VIP, the paid course or a bought video. */
    Object lessons(Req r) {
        JSONObject c = course(r, "course_id");
        int uid = r.viewerId();
        return c.getJSONArray("lessons").stream()
                .map(id -> obj("videoDetail", store.videoDetail(Store.find(store.videos, "video_id", id), uid))).collect(Collectors.toList());
    }

    /** WeChat prepay parameters for one of my unpaid orders. Nothing gets paid here. */
    Object wxPrepay(Req r) {
        JSONObject u = r.member();
        JSONObject o = Store.find(store.payOrders, "order_id", r.str("order_id"));
        r.check(o != null && o.getIntValue("uid") == u.getIntValue("uid"), "订单不存在");
        r.check(!o.getBooleanValue("paid"), "订单已支付");
        r.check(same(o.getString("prices"), r.str("order_prices")), "订单金额不符");
        o.put("prepay_id", "wx" + Store.randomHex(12));
        JSONObject prepay = obj("appid", r.str("appid"), "noncestr", Store.randomHex(8), "package", "Sign=WXPay",
                "partnerid", r.str("mch_id"), "prepayid", o.getString("prepay_id"), "timestamp", "" + Store.now());
        StringBuilder signed = new StringBuilder();
        // The sign is a SHA-1 hex of these pairs, joined in the map's iteration order with no
        // merchant key, while WeChat Pay signs the ASCII-sorted pairs plus the merchant API key
        // with MD5 or HMAC-SHA256.
        prepay.forEach((k, v) -> signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(v));
        try {
            prepay.put("sign", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(signed.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return prepay;
    }

    /** Delivers a paid order: VIP time, coins (ledger handle 1) or the course (owned once paid). */
    boolean markPaid(String orderId) {
        JSONObject o = Store.find(store.payOrders, "order_id", orderId);
        if (o == null || o.getBooleanValue("paid")) {
            return false;
        }
        o.put("paid", true);
        JSONObject u = store.users.get(o.getIntValue("uid"));
        if (o.getIntValue("type") == VIP) {
            Store.extendVip(u, o.getLongValue("times"));
        } else if (o.getIntValue("type") == COINS) {
            Store.addCoins(u, o.getBigDecimal("coins"));
            store.ledger(u.getIntValue("uid"), Store.BUY_COINS, o.getBigDecimal("coins"), 1, 0);
        }
        return true;
    }

    /** Pays one video's price in coins when the balance covers it. */
    Object buyVideo(Req r) {
        JSONObject u = r.member();
        JSONObject v = Store.find(store.videos, "video_id", r.num("video_id", 0));
        r.check(v != null, "视频不存在");
        r.check(!store.authorized(v, u.getIntValue("uid")), "已购买该视频");
        BigDecimal price = new BigDecimal(v.getString("coins"));
        r.check(Store.coins(u).compareTo(price) >= 0, "酷币余额不足");
        Store.addCoins(u, price.negate());
        store.purchases.add(u.getIntValue("uid") + ":" + v.getIntValue("video_id"));
        store.ledger(u.getIntValue("uid"), Store.BUY_VIDEO, price, 1, 0);
        r.msg = "购买成功";
        return null;
    }

    /** The course page the app opens in a WebView; the audition link ends in .mp4. */
    Object coursePage(Req r) {
        JSONObject c = course(r, "id");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(c.getString("title"))
                .append("</title></head><body><h3>").append(c.getString("title")).append("</h3><p>").append(c.getString("intro"))
                .append("</p><p>价格：").append(c.getString("sell_price")).append("元</p><ol>");
        for (Object id : c.getJSONArray("lessons")) {
            JSONObject v = Store.find(store.videos, "video_id", id);
            html.append("<li>").append(v.getString("title")).append("</li>");
        }
        JSONObject first = Store.find(store.videos, "video_id", c.getJSONArray("lessons").get(0));
        return new Req.Html(html.append("</ol><a href=\"").append(first.getString("video_url_mp4")).append("\">免费试听</a></body></html>").toString());
    }
}
