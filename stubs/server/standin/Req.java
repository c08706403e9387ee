// Stand-in backend (notes/api.md): one request to the stand-in server - its params, uploaded files and
// caller - and the refusal a handler raises.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** A refused request: the envelope gets this code (400, 401, 402, 404) and message. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** An uploaded file, kept in memory and served under /files/<name>. */
    record Upload(String filename, String type, byte[] bytes) {
    }

    /** A reply that is a web page instead of the JSON envelope. */
    record Html(String text) {
    }

    final Store store;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    String msg = "ok";
    int total = -1;

    Req(Store store) {
        this.store = store;
    }

    String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    int num(String key, int def) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double dbl(String key) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Refused fail(String message) {
        return new Refused(400, message);
    }

    /** Refuses the request (400, message) unless ok. */
    void check(boolean ok, String message) {
        if (!ok) {
            throw fail(message);
        }
    }

    /** The token's user: 401 for an unknown or empty token, 402 once its over_time has passed. */
    JSONObject user() {
        JSONObject token = store.tokens.get(str("token"));
        if (token == null) {
            throw new Refused(401, "请先登录");
        }
        if (Store.now() > token.getLongValue("over_time")) {
            throw new Refused(402, "登录已过期");
        }
        JSONObject u = store.users.get(token.getIntValue("uid"));
        u.put("last_active", Store.now());
        return u;
    }

    /** The token's user, who must be registered (not a tourist). */
    JSONObject member() {
        JSONObject u = user();
        if (u.getIntValue("userType") == Store.TOURIST) {
            throw new Refused(401, "请先登录");
        }
        return u;
    }

    /** The token's user for public reads, or null. */
    JSONObject viewer() {
        try {
            return user();
        } catch (Refused e) {
            return null;
        }
    }

    int viewerId() {
        JSONObject u = viewer();
        return u == null ? 0 : u.getIntValue("uid");
    }

    /** Page `page` (1-based) of `size` rows; total = all rows. */
    <T> List<T> page(List<T> all, int defSize) {
        int size = Math.max(1, num("size", defSize));
        int from = (Math.max(1, num("page", 1)) - 1) * size;
        total = all.size();
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }
}
