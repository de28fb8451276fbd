package backend;

import static backend.AccountRoutes.signedIn;
import static backend.MerchantBackend.answer;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;
import static backend.PayRoutes.ofMerchant;
import static backend.PayRoutes.paged;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: stores, staff, speaker devices, the account's profile and the store's collection
 * code. A store keeps the keys sign-in answers (storeAddress, storeRegion, storeTelephone, storeTelephoneName,
 * storeLogo, storeFlg "1" head store / "2" branch); the store list renames them as the list reads them. Devices
 * are {@code state.table("devices")} ({@code deviceName}, {@code merchantCode}, {@code storeCode}, {@code storeName},
 * {@code logo}). The store logo upload is in {@link UploadRoutes}.
 */
class StoreRoutes {

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/appmerchant/storeManagement/getStoreList", ofMerchant(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : stores(st, r.user)) {
                list.add(obj("storeCode", s.get("storeCode"), "storeName", s.get("storeName"), "address", s.get("storeAddress"),
                        "region", s.get("storeRegion"), "linkName", s.get("storeTelephoneName"), "linkTel", s.get("storeTelephone"),
                        "headPortrait", s.get("storeLogo"), "merchantNo", s.get("merchantCode"),
                        "parentId", "1".equals(s.get("storeFlg")) ? "0" : s.get("merchantCode")));
            }
            return ok(paged(list, r));
        }));
        b.on("/appmerchant/storeManagement/addgetStore", ofMerchant(r -> {
            String code = st.newCode("S");
            st.stores.put(code, obj("storeCode", code, "storeName", r.s("storeName"), "merchantCode", r.user.merchantCode,
                    "storeAddress", r.s("address"), "storeRegion", r.s("region"), "storeTelephone", r.s("linktel"),
                    "storeTelephoneName", r.s("linkName"), "storeLogo", "", "storeFlg", "2"));
            return answer("SUCCESS", "", "门店已添加", obj("storeCode", code));
        }));
        b.on("/appmerchant/storeManagement/addStorePhoto", ofMerchant(r -> {
            Map<String, Object> s = store(st, r, r.s("storeCode"));
            if (s == null) return fail("001", "门店不存在");
            s.put("shopPhotoP", r.s("shopPhotoP"));
            s.put("storePhotoP", r.s("storePhotoP"));
            return answer("SUCCESS", "", "门店照片已提交", obj("storeCode", s.get("storeCode")));
        }));
        b.on("/appmerchant/merchant/saveOrUpdateStoreInfo", ofMerchant(r -> {
            Map<String, Object> s = store(st, r, r.s("storeCode"));
            if (s == null) return fail("001", "门店不存在");
            if ("1".equals(r.s("type"))) {
                s.put("storeName", r.s("storeName"));
            } else if ("2".equals(r.s("type"))) {
                s.put("storeAddress", r.s("address"));
                s.put("storeRegion", r.s("region"));
            } else {
                s.put("storeTelephoneName", r.s("linkName"));
                s.put("storeTelephone", r.s("linktel"));
            }
            return answer("SUCCESS", "", "修改成功", null);
        }));
        b.on("/appmerchant/storeManagement/selectStaff", ofMerchant(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (store(st, r, r.s("storeCode")) != null) {
                for (State.User u : st.users.values()) {
                    if (r.s("storeCode").equals(u.storeCode)) {
                        list.add(obj("nickName", u.nickName, "phoneNum", u.loginName, "headImgUrl", u.headImgUrl,
                                "clerkType", "4".equals(u.role) ? "2" : "1", "isonline", u.token == null ? "0" : "1"));
                    }
                }
            }
            return ok(paged(list, r));
        }));
        b.on("/appmerchant/storeManagement/addStaff", ofMerchant(r -> {
            Map<String, Object> s = store(st, r, r.s("storeCode"));
            if (s == null) return fail("001", "门店不存在");
            if (st.users.containsKey(r.s("telLink"))) return fail("003", "该手机号已注册");
            // A store owner ("1") manages the head store ("2") or a branch ("3"); a clerk ("2") is a cashier ("4").
            String role = "2".equals(r.s("role")) ? "4" : "1".equals(s.get("storeFlg")) ? "2" : "3";
            State.User u = st.addUser(r.s("telLink"), Seed.PASSWORD_MD5, role);
            u.merchantCode = r.user.merchantCode;
            u.storeCode = r.s("storeCode");
            u.nickName = r.s("nickname");
            return answer("SUCCESS", "", "添加成功，初始登录密码为abc123", null);
        }));
        b.on("/appmerchant/storeManagement/delStaff", ofMerchant(r -> {
            State.User u = st.users.get(r.s("telLink"));
            if (u == null || u == r.user || !r.user.merchantCode.equals(u.merchantCode) || "1".equals(u.role)) {
                return fail("001", "店员不存在");
            }
            st.users.remove(u.loginName);
            return answer("SUCCESS", "", "删除成功", null);
        }));
        b.on("/appmerchant/merchant/doorPhoto", signedIn(r -> {
            r.user.headImgUrl = r.s("photodoor");
            return answer("SUCCESS", "", "头像修改成功", null);
        }));
        b.on("/appmerchant/merchant/nickname", signedIn(r -> {
            r.user.nickName = r.s("nickname");
            return answer("SUCCESS", "", "昵称修改成功", null);
        }));
        b.on("/app/qrcodeTokenUser/getQrcodeTokenUser.do", ofMerchant(r -> {
            Map<String, Object> s = store(st, r, r.s("storeCode"));
            if (s == null) return fail("001", "门店不存在");
            return ok(obj("oneYardPayLink", b.url() + "/pay?merchantCode=" + s.get("merchantCode") + "&storeCode=" + s.get("storeCode")));
        }));
        b.on("/appmerchant/yuqueAdministration/getYuqueAdministration", ofMerchant(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : "1".equals(r.s("state")) ? Collections.singletonList(store(st, r, r.s("storeCode")))
                    : stores(st, r.user)) {
                list.addAll(devices(st, s));
            }
            return ok(list);
        }));
        b.on("/appmerchant/yuqueAdministration/saveOrUpdateYuqueAdministration", ofMerchant(r -> {
            Map<String, Object> s = store(st, r, r.s("storeCode"));
            if (s == null) return fail("001", "门店不存在");
            for (Map<String, Object> d : st.table("devices")) {
                if (d.get("deviceName").equals(r.s("deviceName"))) return fail("018", "该设备已被绑定");
            }
            if ("2".equals(r.s("flag"))) {
                for (Map<String, Object> d : devices(st, s)) {
                    if (d.get("deviceName").equals(r.s("oldDeviceName"))) {
                        d.put("deviceName", r.s("deviceName"));
                        return answer("SUCCESS", "", "更换成功", devices(st, s));
                    }
                }
                return fail("001", "原设备不存在");
            }
            st.table("devices").add(obj("deviceName", r.s("deviceName"), "merchantCode", s.get("merchantCode"),
                    "storeCode", s.get("storeCode"), "storeName", s.get("storeName"), "logo", ""));
            return answer("SUCCESS", "", "绑定成功", devices(st, s));
        }));
    }

    /** The stores the account sees: a branch manager or clerk their own, the others all of the merchant's. */
    static List<Map<String, Object>> stores(State st, State.User u) {
        if ("3".equals(u.role) || "4".equals(u.role)) return Collections.singletonList(st.storeOf(u));
        return st.storesOf(u.merchantCode);
    }

    /** The store of the account's merchant with that code, or null. */
    private static Map<String, Object> store(State st, MerchantBackend.Req r, String storeCode) {
        Map<String, Object> s = st.stores.get(storeCode);
        return s != null && r.user.merchantCode.equals(s.get("merchantCode")) ? s : null;
    }

    private static List<Map<String, Object>> devices(State st, Map<String, Object> store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : st.table("devices")) {
            if (store != null && d.get("storeCode").equals(store.get("storeCode"))) list.add(d);
        }
        return list;
    }
}
