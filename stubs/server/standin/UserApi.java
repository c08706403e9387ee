// Stand-in backend (notes/api.md §5.1): SMS codes, register, login, tourist login, tokens, profile and
// passwords, invitation codes.
package standin;

import com.alibaba.fastjson.JSONObject;

final class UserApi {

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** `phone` (register) or `loginname` (password reset, code goes to the bound mobile). Nothing is sent: see lastCode. */
    Object sendCode(Req r) {
        String phone = r.str("phone");
        if (phone.isEmpty() && !r.str("loginname").isEmpty()) {
            JSONObject u = store.userByLogin(r.str("loginname"));
            r.check(u != null, "用户不存在");
            phone = u.getString("mobile");
            if (phone.isEmpty()) {
                return Store.obj("phone", "");
            }
        } else {
            r.check(phone.matches("1\\d{10}"), "手机号格式错误");
            r.check(store.userByLogin(phone) == null, "该手机号已注册");
        }
        JSONObject last = store.codes.get(phone);
        r.check(last == null || Store.now() - last.getLongValue("sent") >= 60, "验证码已发送，请60秒后再试");
        String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        store.codes.put(phone, Store.obj("code", code, "sent", Store.now(), "expires", Store.now() + 600));
        System.out.println("[standin] SMS code for " + phone + ": " + code);
        return Store.obj("phone", phone);
    }

    private void useCode(Req r, String phone) {
        JSONObject c = store.codes.get(phone);
        r.check(c != null && c.getString("code").equals(r.str("code")), "验证码错误");
        r.check(Store.now() <= c.getLongValue("expires"), "验证码已过期，请重新获取");
        store.codes.remove(phone);
    }

    /** With `code`: register (upgrading the tourist `uid`). Without: the token user's nick and/or avatar file. */
    Object save(Req r) {
        if (!r.str("code").isEmpty()) {
            return register(r);
        }
        JSONObject u = r.member();
        if (!r.str("nick").isEmpty()) {
            r.check(r.str("nick").length() <= 8, "昵称不能超过8个字");
            u.put("nick", r.str("nick"));
        }
        if (r.files.containsKey("avatar")) {
            u.put("avatar", store.saveFile(r.files.get("avatar")));
        }
        return Store.userDetail(u);
    }

    private Object register(Req r) {
        String mobile = r.str("mobile");
        String name = r.str("user_name").isEmpty() ? mobile : r.str("user_name");
        r.check(mobile.matches("1\\d{10}"), "手机号格式错误");
        r.check(store.userByLogin(mobile) == null && store.userByLogin(name) == null, "该手机号已注册");
        r.check(r.str("password").length() >= 6, "密码至少6位");
        useCode(r, mobile);
        JSONObject u = store.users.get(r.num("uid", 0));
        if (u == null || u.getIntValue("userType") != Store.TOURIST) {
            u = store.newUser(Store.STUDENT);
        }
        u.put("username", name);
        u.put("mobile", mobile);
        u.put("password", r.str("password"));
        u.put("userType", r.num("user_type", Store.STUDENT) == Store.TEACHER ? Store.TEACHER : Store.STUDENT);
        u.put("nick", "用户" + mobile.substring(mobile.length() - 4));
        return Store.userDetail(u);
    }

    Object login(Req r) {
        JSONObject u = store.userByLogin(r.str("loginname"));
        r.check(u != null && u.getIntValue("userType") != Store.TOURIST && u.getString("password").equals(r.str("password")), "用户名或密码错误");
        return session(u);
    }

    /** The UserDetail of a fresh login, with its token. */
    private JSONObject session(JSONObject u) {
        u.put("last_active", Store.now());
        JSONObject detail = Store.userDetail(u);
        detail.put("token", Store.tokenJson(store.issueToken(u)));
        return detail;
    }

    /** A new access token for a live refresh token; the old access token stays valid until its own over_time. */
    Object refresh(Req r) {
        JSONObject old = store.refreshTokens.get(r.str("refresh_token"));
        if (old == null || Store.now() > old.getLongValue("refresh_time")) {
            throw new Req.Refused(401, "请重新登录");
        }
        return Store.tokenJson(store.token(old.getIntValue("uid"), old.getString("refresh_token"), old.getLongValue("refresh_time")));
    }

    Object get(Req r) {
        JSONObject u = r.user();
        JSONObject detail = Store.userDetail(u);
        detail.put("handleCounts", store.handleCounts(u.getIntValue("uid")));
        return detail;
    }

    Object resetPassword(Req r) {
        JSONObject u = r.member();
        r.check(u.getString("password").equals(r.str("old_password")), "原密码错误");
        r.check(r.str("new_password").length() >= 6, "新密码至少6位");
        u.put("password", r.str("new_password"));
        r.msg = "密码修改成功";
        return null;
    }

    /** loginname + the code sent to its mobile + new password. */
    Object forgetPassword(Req r) {
        JSONObject u = store.userByLogin(r.str("loginname"));
        r.check(u != null && u.getIntValue("userType") != Store.TOURIST, "用户不存在");
        r.check(r.str("password").length() >= 6, "密码至少6位");
        useCode(r, u.getString("mobile"));
        u.put("password", r.str("password"));
        r.msg = "密码重置成功";
        return null;
    }

    Object logout(Req r) {
        JSONObject t = store.tokens.remove(r.str("token"));
        if (t != null && store.refreshTokens.get(t.getString("refresh_token")) == t) {
            store.refreshTokens.remove(t.getString("refresh_token"));
        }
        return null;
    }

    /** A one-time code for the device (imei, else device_token); user/yk/login trades it for a tourist session. */
    Object touristCode(Req r) {
        String device = !r.str("imei").isEmpty() ? r.str("imei") : r.str("device_token");
        String code = Store.randomHex(6);
        store.touristCodes.put(code, device.isEmpty() ? "anon-" + code : device);
        return Store.obj("code", code);
    }

    /** One tourist account per device. */
    Object touristLogin(Req r) {
        String device = store.touristCodes.remove(r.str("code"));
        r.check(device != null, "授权码无效");
        JSONObject u = Store.first(store.users.values(), c -> c.getIntValue("userType") == Store.TOURIST && device.equals(c.getString("device")));
        if (u == null) {
            u = store.newUser(Store.TOURIST);
            u.put("device", device);
            u.put("username", "yk" + u.getIntValue("uid"));
            u.put("nick", "游客" + u.getIntValue("uid"));
        }
        return session(u);
    }

    /** The token user enters the invite code of the user who invited them (once). */
    Object invitation(Req r) {
        JSONObject u = r.member();
        JSONObject inviter = Store.first(store.users.values(), c -> c.getString("invite_code").equalsIgnoreCase(r.str("invite_code")));
        r.check(inviter != null, "邀请码不存在");
        r.check(inviter != u, "不能填写自己的邀请码");
        r.check(u.getIntValue("invited_by") == 0, "已经填写过邀请码");
        u.put("invited_by", inviter.getIntValue("uid"));
        return null;
    }
}
