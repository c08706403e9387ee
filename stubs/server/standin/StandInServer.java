// Stand-in for the app's backend (notes/api.md): an HTTP server on the JDK's com.sun.net.httpserver with
// an in-memory store seeded from /standin/seed.json. Every API reply is HTTP 200 + {code,msg,data,total}.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /*
     * Route table. The current API's paths are the ones in ApiUrls. The legacy constants of api.md
     * §5.12 had no path in the code; these are their values in ApiUrls / WebUrls / PrefKeys:
     *
     *   VIP_CONFIG_LIST       = BASE_API_URL + "vip/config/lists"      vip_type: 1 VIP meals, 2 coin packs
     *   VIP_PAY_BY_COINS      = BASE_API_URL + "vip/pay/coins"         times, coins      -> UserDetail
     *   VIP_PAY_BY_CASH       = BASE_API_URL + "vip/pay/cash"          price, times      -> PayOrderDetail (unpaid)
     *   BUY_ZENTAVEX          = BASE_API_URL + "coin/buy"              price, coins      -> PayOrderDetail (unpaid)
     *   SAVE_ORDER            = BASE_API_URL + "course/order/save"     course_id, sell_price -> PayOrderDetail (unpaid)
     *   ORDER_LIST            = BASE_API_URL + "course/order/lists"    page, size, order_type -> List<CourseOrderDetail>
     *   COURSE_ORDER_TYPE     = "3"                                    (PayOrder.type of course orders)
     *   LESSON_RECORD_URL     = BASE_API_URL + "course/lesson/lists"   course_id, type   -> List<KnowledgeNewDetail>
     *   LESSON_RECORD_TYPE    = "1"
     *   WX_PREPAY_ORDER       = BASE_API_URL + "pay/wx/prepay"         appid, mch_id, order_id, order_title, order_text, order_prices
     *   WX_PREPAY_RENEW_ORDER = BASE_API_URL + "pay/wx/prepay/renew"   (same params; both only issue a prepay id, nothing gets paid)
     *   USER_INFO             = BASE_API_URL + "user/get"              -> UserDetail (vip, coin)
     *   INVITATION_URL        = BASE_API_URL + "user/invitation"       uid, invite_code
     *   STUDENT_STAT          = BASE_API_URL + "stat/student/lists"    type 1 asks/2 answers/3 accepted, order 1 day/2 week/3 month
     *   WebUrls.COURSE_DETAIL = BASE_API_URL + "wap/course/"           (+ course id; an HTML page)
     *   PrefKeys.COINS_EXPOSITORY_URL = BASE_API_URL + "wap/coins/rules" (HTML page)
     *   (not in §5.12; for the video/lesson pay screens) "video/buy"   video_id -> pays the video's price in coins
     *
     * The callers' former RequestKeys are ParamKeys constants (PARAM_ + the name in lower case, e.g.
     * PARAM_ORDER_PRICES "order_prices"); PAGE_SIZE became PARAM_SIZE "size", USER_ID PARAM_UID "uid",
     * USER_TOKEN PARAM_TOKEN "token".
     */
    private void routes() {
        UserApi user = new UserApi(store);
        StudyApi study = new StudyApi(store);
        AskApi ask = new AskApi(store);
        TeacherApi teacher = new TeacherApi(store);
        PersonalApi personal = new PersonalApi(store);
        PayApi pay = new PayApi(store);
        // 5.1 user / auth
        on("user/login", user::login);
        on("validate/sendCode", user::sendCode);
        on("user/save", user::save);
        on("user/token/refresh", user::refresh);
        on("user/get", user::get);
        on("user/password/reset", user::resetPassword);
        on("user/password/forget", user::forgetPassword);
        on("user/loginout", user::logout);
        on("user/yk/code", user::touristCode);
        on("user/yk/login", user::touristLogin);
        on("user/invitation", user::invitation);
        // 5.2 - 5.4, 5.8, 5.11 study content
        on("bank/lists", study::banks);
        on("knowledge/lists", study::knowledge);
        on("question/lists", study::questions);
        on("question/get", study::question);
        on("question/search", study::searchByPicture);
        on("paper/province/lists", study::provinces);
        on("paper/lists", study::papers);
        on("paper/question/lists", study::paperQuestions);
        on("videoset/lists", study::videoSets);
        on("video/lists", study::videos);
        on("favorite/save", study::favorite);
        on("praise/save", study::praise);
        on("favorite/question/lists", study::favoriteQuestions);
        on("favorite/video/lists", study::favoriteVideos);
        // 5.5 ask / answer
        on("ask/save", ask::save);
        on("ask/lists", ask::list);
        on("ask/rush/lists", ask::rush);
        on("ask/get", ask::get);
        on("ask/answer/lists", ask::answers);
        on("ask/answer/save", ask::answer);
        on("ask/answer/accept", ask::accept);
        on("ask/active/lists", ask::activeUsers);
        on("ask/invite", ask::invite);
        // 5.6 teachers
        on("teacher/lists", teacher::list);
        on("teacher/map/lists", teacher::map);
        on("teacher/check", teacher::check);
        // 5.7, 5.9, 5.10 personal area
        on("message/unread/count", personal::unreadCount);
        on("message/lists", personal::messages);
        on("order/lists", personal::orders);
        on("mall/account/lists", personal::accounts);
        on("mall/account/save", personal::saveAccount);
        on("mall/withdraw/coin", personal::withdraw);
        on("mall/exchange/rules", personal::exchangeRules);
        on("feedback/save", personal::feedback);
        on("stat/student/lists", personal::studentStat);
        on("wap/coins/rules", personal::coinRulesPage);
        // 5.12 VIP, coins, courses, payments
        on("vip/config/lists", pay::vipConfigs);
        on("vip/pay/coins", pay::vipByCoins);
        on("vip/pay/cash", pay::vipByCash);
        on("coin/buy", pay::buyCoins);
        on("course/order/save", pay::saveCourseOrder);
        on("course/order/lists", pay::courseOrders);
        on("course/lesson/lists", pay::lessons);
        on("pay/wx/prepay", pay::wxPrepay);
        on("pay/wx/prepay/renew", pay::wxPrepay);
        on("video/buy", pay::buyVideo);
        on("wap/course/", pay::coursePage);
        payApi = pay;
    }

    interface Route {
        Object call(Req r);
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private PayApi payApi;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind port " + port, e);
        }
    }

    public String baseUrl() {
        return store.base;
    }

    /** The SMS code last sent to this phone and not yet used, or null (nothing is really sent). */
    public String lastCode(String phone) {
        synchronized (store) {
            JSONObject c = store.codes.get(phone);
            return c == null ? null : c.getString("code");
        }
    }

    /** Ends the access token's week now (as if 7 days had passed); its refresh token stays live. */
    public void expireToken(String token) {
        synchronized (store) {
            JSONObject t = store.tokens.get(token);
            if (t != null) {
                t.put("over_time", Store.now() - 1);
            }
        }
    }

    /** Marks a cash/WeChat order paid and delivers it (VIP time, coins or the course); false if unknown or already paid. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return payApi.markPaid(orderId);
        }
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(server.baseUrl());
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Req r = new Req(store);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (body.length > 0 && (type == null || type.contains("urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            Route route = routes.get(path);
            int slash = path.lastIndexOf('/');
            if (route == null && slash > 0) {
                route = routes.get(path.substring(0, slash + 1));
                r.params.put("id", path.substring(slash + 1));
            }
            JSONObject envelope = new JSONObject(true);
            Object data = null;
            int code = 200;
            synchronized (store) {
                try {
                    if (route == null) {
                        throw new Req.Refused(404, "接口不存在：" + path);
                    }
                    data = route.call(r);
                } catch (Req.Refused e) {
                    code = e.code;
                    r.msg = e.getMessage();
                }
            }
            if (data instanceof Req.Html) {
                send(ex, "text/html; charset=utf-8", ((Req.Html) data).text().getBytes(StandardCharsets.UTF_8));
                return;
            }
            envelope.put("code", code);
            envelope.put("msg", r.msg);
            envelope.put("data", data);
            envelope.put("total", r.total >= 0 ? r.total : data instanceof java.util.List ? ((java.util.List<?>) data).size() : 0);
            send(ex, "application/json; charset=utf-8", JSON.toJSONString(envelope,
                    SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8",
                    "{\"code\":400,\"msg\":\"服务器内部错误\",\"data\":null,\"total\":0}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        String type;
        synchronized (store) {
            Req.Upload upload = store.files.get(name);
            if (upload != null) {
                bytes = upload.bytes();
                type = upload.type();
            } else if (name.startsWith("img/")) {
                bytes = Placeholder.png(name);
                type = "image/png";
            } else {
                bytes = null;
                type = null;
            }
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        send(ex, type, bytes);
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts (whatever their Content-Type) become params; a part with a filename is a file. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int headStop = indexOf(body, headEnd, start);
            int next = headStop < 0 ? -1 : indexOf(body, delimiter, headStop + 4);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headStop - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headStop + 4, Math.max(headStop + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    Matcher type = PART_TYPE.matcher(head);
                    r.files.put(name.group(1), new Req.Upload(filename.group(1),
                            type.find() ? type.group(1).trim() : "application/octet-stream", content));
                } else {
                    r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
