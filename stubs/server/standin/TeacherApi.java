// Stand-in backend (notes/api.md §5.6): teacher list and teachers inside the visible map area, with their
// distance from the caller, and a user's teacher status.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.stream.Collectors;

import static standin.Store.obj;

final class TeacherApi {

    private final Store store;

    TeacherApi(Store store) {
        this.store = store;
    }

    /** Metres from (my_lat, my_long) (haversine); 0 when the caller's position is unknown. */
    private static int distance(Req r, JSONObject t) {
        double myLat = r.dbl("my_lat"), myLng = r.dbl("my_long");
        if (myLat == 0 && myLng == 0) {
            return 0;
        }
        double dLat = Math.toRadians(t.getDoubleValue("latitude") - myLat), dLng = Math.toRadians(t.getDoubleValue("longitude") - myLng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(myLat)) * Math.cos(Math.toRadians(t.getDoubleValue("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private JSONObject detail(Req r, JSONObject t) {
        JSONObject u = store.users.get(t.getIntValue("uid"));
        return obj("user", Store.userJson(u),
                "teacher", obj("uid", t.getIntValue("uid"), "user_name", t.getString("user_name"), "teach_year", t.getString("teach_year"),
                        "teach_cost", t.getString("teach_cost"), "profile", t.getString("profile")),
                "teacherType", obj("text", t.getString("type")), "teachSubject", t.getJSONArray("teach_subject"),
                "teachMethod", t.getJSONArray("teach_method"), "auth", t.getJSONArray("auth"),
                "position", obj("latitude", t.getString("latitude"), "longitude", t.getString("longitude"),
                        "distance", distance(r, t), "detailed_address", t.getString("address")));
    }

    Object list(Req r) {
        return r.page(store.teachers, 10).stream().map(t -> detail(r, t)).collect(Collectors.toList());
    }

    /** Teachers inside the corners (long_min, lat_min)-(long_max, lat_max), of the grade/subject when given, nearest first. */
    Object map(Req r) {
        double lat1 = r.dbl("lat_min"), lat2 = r.dbl("lat_max"), lng1 = r.dbl("long_min"), lng2 = r.dbl("long_max");
        int grade = r.num("grade_id", 0), subject = r.num("subject_id", 0);
        return Store.where(store.teachers, t -> {
            double lat = t.getDoubleValue("latitude"), lng = t.getDoubleValue("longitude");
            return lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2) && lng >= Math.min(lng1, lng2) && lng <= Math.max(lng1, lng2)
                    && (grade <= 0 || t.getIntValue("grade_id") == grade) && (subject <= 0 || t.getIntValue("subject_id") == subject);
        }).stream().map(t -> detail(r, t)).sorted(Comparator.comparingInt(d -> d.getJSONObject("position").getIntValue("distance")))
                .collect(Collectors.toList());
    }

    /** A user's teacher status as the message: listed teacher, signed up as a teacher but not listed yet, or neither. */
    Object check(Req r) {
        JSONObject u = store.users.get(r.num("uid", 0));
        if (u == null || u.getIntValue("userType") == Store.TOURIST) {
            throw new Req.Refused(401, "请先登录");
        }
        if (!Store.where(store.teachers, t -> t.getIntValue("uid") == u.getIntValue("uid")).isEmpty()) {
            r.msg = "您已是认证老师，可在找老师中被学生找到";
        } else if (u.getIntValue("userType") == Store.TEACHER) {
            r.msg = "您的老师资料尚未认证，请联系客服完成认证";
        } else {
            r.msg = "您还不是老师，请联系客服申请成为老师";
        }
        return null;
    }
}
