package backend;

import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;

import java.util.Map;
import java.util.function.Function;

/** Part of the stand-in backend: sign-in, registration, SMS codes and passwords (/app/user/...). */
class AccountRoutes {

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/app/user/mdsmssend.do", r -> {
            String phone = r.s("phone");
            String type = r.s("type");
            boolean known = st.users.containsKey(phone);
            if (("1".equals(type) || "6".equals(type)) && known) return fail("003", "该手机号已注册");
            if (("2".equals(type) || "7".equals(type)) && !known) return fail("001", "账号不存在");
            String code = st.newSmsCode(phone, type);
            System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
            return ok(null);
        });
        b.on("/app/user/checkmessage.do", r -> checkSms(st, r.s("phone"), r.s("type"), r.s("code"))
                ? ok(null) : fail("004", "验证码错误"));
        b.on("/app/user/login.do", r -> {
            State.User u = st.users.get(r.s("loginName"));
            if (u == null) return fail("001", "账号不存在");
            if ("5".equals(u.role) != "2".equals(r.s("userType"))) return fail("002", "请选择正确的登录身份");
            if ("2".equals(r.s("loginFlag"))) {
                if (!checkSms(st, u.loginName, "7", r.s("textPassword"))) return fail("004", "验证码错误");
            } else if (u.triesLeft <= 0) {
                return MerchantBackend.answer("FAILED", "005", "密码错误次数过多", obj("loginSurplusNumber", "0"));
            } else if (!u.password.equals(r.s("password"))) {
                u.triesLeft--;
                return MerchantBackend.answer("FAILED", "005", "密码错误，还可尝试" + u.triesLeft + "次",
                        obj("loginSurplusNumber", String.valueOf(u.triesLeft)));
            }
            u.triesLeft = State.MAX_TRIES;
            st.newToken(u);
            return ok(loginData(st, u));
        });
        b.on("/app/user/addUser.do", r -> {
            String phone = r.s("loginName");
            if (st.users.containsKey(phone)) return fail("003", "该手机号已注册");
            State.User u = st.addUser(phone, r.s("password"), "0");
            if ("1".equals(r.s("registType"))) {
                State.User salesman = st.userById(r.s("saleManId"));
                // A salesman's own account may carry no saleManId: the salesman is then known by the phone sent.
                if (salesman == null) salesman = st.users.get(r.s("salesManPhone"));
                u.saleManId = salesman == null ? null : salesman.id;
                return ok(null);
            }
            st.newToken(u);
            return ok(loginData(st, u));
        });
        b.on("/app/user/updateUserPassword.do", r -> {
            State.User u = st.users.get(r.s("loginName"));
            if (u == null) return fail("001", "账号不存在");
            u.password = r.s("password");
            u.triesLeft = State.MAX_TRIES;
            u.token = null;
            return ok(null);
        });
        b.on("/app/user/chekUserPassword.do", signedIn(r -> r.user.password.equals(r.s("password"))
                ? ok(null) : fail("006", "密码错误")));
        b.on("/app/user/chekUserPayPassword.do", signedIn(r -> r.s("payPassword").equals(r.user.payPassword)
                ? ok(null) : fail("007", "支付密码错误")));
        b.on("/app/user/updateUserPayPassword.do", signedIn(r -> {
            r.user.payPassword = r.s("payPassword");
            return ok(null);
        }));
        b.on("/app/user/logOut.do", signedIn(r -> {
            r.user.token = null;
            return ok(null);
        }));
        b.on("/app/user/updateUserLoginTime", signedIn(r -> {
            r.user.loginTime = "1";
            return ok(null);
        }));
        b.on("/app/appVersion/appVersionLook.do", signedIn(r -> ok(st.appVersion)));
    }

    /**
     * Wraps a handler that needs a signed-in account: an unknown token is the forced sign-out "072"; a frozen or
     * closed account ("078", "079"), a frozen or closed merchant administrator of a staff account ("080", "081")
     * and a closed salesman who signed the account ("082") sign it out too.
     */
    static Function<MerchantBackend.Req, Object> signedIn(Function<MerchantBackend.Req, Object> handler) {
        return r -> {
            if (r.user == null) return fail("072", "您的账号已在其他设备登录");
            if (r.user.frozen) return fail("078", "账号已冻结");
            if (r.user.closed) return fail("079", "账号已注销");
            State.User admin = merchantAdmin(r.state, r.user);
            if (admin != null && admin.frozen) return fail("080", "所属商户已冻结");
            if (admin != null && admin.closed) return fail("081", "所属商户已注销");
            State.User salesman = r.user.saleManId == null ? null : r.state.userById(String.valueOf(r.user.saleManId));
            if (salesman != null && salesman.closed) return fail("082", "所属代理商已注销");
            return handler.apply(r);
        };
    }

    /** The administrator (role "1") of the merchant a staff account belongs to, or null. */
    private static State.User merchantAdmin(State st, State.User u) {
        if ("1".equals(u.role) || u.merchantCode == null) return null;
        for (State.User a : st.users.values()) {
            if ("1".equals(a.role) && u.merchantCode.equals(a.merchantCode)) return a;
        }
        return null;
    }

    /** An SMS code is good once: a right code is used up by the check. */
    static boolean checkSms(State st, String phone, String type, String code) {
        String key = phone + "#" + type;
        if (code.isEmpty() || !code.equals(st.smsCodes.get(key))) return false;
        st.smsCodes.remove(key);
        return true;
    }

    /** What sign-in and registration answer: the account, its merchant and its store, keyed as the app reads them. */
    static Map<String, Object> loginData(State st, State.User u) {
        Map<String, Object> d = obj("id", u.id, "loginName", u.loginName, "token", u.token, "role", u.role,
                "isfrozen", u.frozen, "customer_telephone", "400-000-0000", "loginTime90", u.loginTime,
                "b_existPayPwd", u.payPassword != null, "nickName", u.nickName, "headImgUrl", u.headImgUrl,
                "c_nickName", u.nickName, "c_headimgUrl", u.headImgUrl, "merchantCode", u.merchantCode,
                "status", "0", "osType", "1", "type", "0");
        if (u.saleManId != null) {
            State.User salesman = st.userById(String.valueOf(u.saleManId));
            d.put("saleManId", String.valueOf(salesman.id));
            d.put("salesManPhone", salesman.loginName);
        }
        Map<String, Object> m = st.merchantOf(u);
        if (m != null) d.putAll(m);
        Map<String, Object> s = st.storeOf(u);
        if (s != null) d.putAll(s);
        d.putAll(HomeRoutes.wechatReminder(st, u));
        return d;
    }
}
