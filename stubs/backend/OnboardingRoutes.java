package backend;

import static backend.AccountRoutes.signedIn;
import static backend.HomeRoutes.merchantCall;
import static backend.MerchantBackend.answer;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: merchant onboarding (basic information, qualification, photos, settlement
 * account, the BU application) and the change of the settlement card (/appmerchant/merchant, /appmerchant/bank,
 * /app/merchantType, /app/bank).
 */
class OnboardingRoutes {

    /** Request keys of the qualification form that the merchant profile keeps under another name. */
    private static final Map<String, Object> RENAMED = obj("idCardPZ", "idCardFZ", "idCardPF", "idCardFF",
            "sanZhengP", "businessLicenseC", "licensePhoto", "accountPermitF");
    /** Request keys that are not part of the profile. */
    private static final List<String> NOT_KEPT = Arrays.asList("userId", "key", "merchantCode", "merchantid", "idCardDM");

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/app/merchantType/getAllMerchant", signedIn(r -> ok(st.table("merchantTypes"))));
        b.on("/appmerchant/merchant/getAllAreasApp", signedIn(r -> {
            Map<String, Object> answer = ok(null);
            answer.put("allRegion", st.table("areas"));
            return answer;
        }));
        b.on("/appmerchant/merchant/saveOrUpdateMerchantBase", signedIn(r -> {
            // A salesman (openType "1") opens the merchant of the account registered under linkTel.
            State.User owner = "1".equals(r.s("openType")) ? st.users.get(r.s("linkTel")) : r.user;
            if (owner == null) return fail("001", "账号不存在");
            Map<String, Object> m = st.merchantOf(owner);
            if (m == null) {
                owner.merchantCode = st.newCode("M");
                m = obj("merchantCode", owner.merchantCode, "status", "", "osType", "1", "buState", "0");
                st.merchants.put(owner.merchantCode, m);
            }
            String mcc = r.s("mccCode");
            for (Map<String, Object> type : st.table("merchantTypes")) {
                if (mcc.isEmpty() && r.s("service").equals(type.get("service"))) mcc = String.valueOf(type.get("mcc"));
            }
            // address is "province,city,area,provinceCode,cityCode,areaCode" as the address picker joins it.
            String[] address = (r.s("address") + ",,,,,").split(",", -1);
            m.putAll(obj("merchantName", r.s("merchantName"), "linkTel", r.s("linkTel"), "service", r.s("service"),
                    "mccCode", mcc, "email", r.s("email"), "addressDetail", r.s("addressDetail"), "type", r.s("type"),
                    "province", address[0], "city", address[1], "area", address[2], "provinceCode", address[3], "cityCode", address[4], "areaCode", address[5],
                    "saleManId", "5".equals(r.user.role) ? String.valueOf(r.user.id) : r.s("saleManId")));
            return ok(obj("merchantCode", m.get("merchantCode")));
        }));
        b.on("/appmerchant/merchant/getSpecialInformationByMccAndMerchantCode", signedIn(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : st.table("specialInformation")) {
                if (r.s("mccCode").equals(s.get("mcc"))) list.add(s);
            }
            return ok(list);
        }));
        b.on("/appmerchant/merchant/saveOrUpdateMerchantZZ", merchantCall(st, (r, m) -> {
            for (String key : r.params.keySet()) {
                if (!NOT_KEPT.contains(key)) m.put(String.valueOf(RENAMED.getOrDefault(key, key)), r.s(key));
            }
            return ok(null);
        }));
        b.on("/appmerchant/merchant/saveOrUpdatePhoto", merchantCall(st, (r, m) -> {
            m.put("doorphoto", r.s("shopPhotoP"));
            m.put("0".equals(r.s("type")) ? "shopPhotoC" : "shopPhotoP", r.s("storePhotoP"));
            m.put("cashierdeskPhoto", r.s("cashierDesk"));
            // Submitted: under review until the platform decides; the applicant now administers the merchant.
            m.putAll(obj("status", "3", "osType", "2", "remark", "", "createTime", State.now()));
            for (State.User u : st.users.values()) {
                if (m.get("merchantCode").equals(u.merchantCode) && "0".equals(u.role)) u.role = "1";
            }
            return ok(obj("merchantCode", m.get("merchantCode"), "merchantName", m.get("merchantName"),
                    "createTime", m.get("createTime"), "license", m.get("license"), "accountCode", m.get("accountCode"),
                    "nickName", r.user.nickName, "address", m.get("provinceCode"), "OsType", "2", "status", "3"));
        }));
        b.on("/app/bank/getDictDataAll", signedIn(r -> ok(st.table("banks"))));
        b.on("/appmerchant/merchant/saveOrUpdateBank", merchantCall(st, (r, m) -> {
            for (String key : Arrays.asList("openingCode", "openingBank", "branchBank", "accountCode", "accountType",
                    "bankCardZ", "accountName")) m.put(key, r.s(key));
            return ok(null);
        }));
        b.on("/appmerchant/merchant/selectMercantDataToBeAudited", merchantCall(st, (r, m) -> ok(null)));
        b.on("/appmerchant/merchant/merchantInputBUGetMerchant", merchantCall(st, (r, m) -> {
            if (!m.containsKey("buRegion")) return ok(m);
            // Once an application is sent, its area is the one picked, not the merchant's own address.
            Map<String, Object> d = new LinkedHashMap<>(m);
            String[] region = String.valueOf(m.get("buRegion")).split(",");
            String[] keys = {"province", "city", "area", "provinceCode", "cityCode", "areaCode"};
            for (int i = 0; i < keys.length && i < region.length; i++) d.put(keys[i], region[i]);
            return ok(d);
        }));
        b.on("/appmerchant/merchant/merchantInputBU", merchantCall(st, (r, m) -> {
            // provinceCode carries the region as "province,city,area,provinceCode,cityCode,areaCode".
            m.put("buRegion", r.s("provinceCode"));
            m.put("buState", "1");
            return answer("SUCCESS", "", "提交成功，请耐心等待审核", null);
        }));
        b.on("/appmerchant/bank/getSettlementBankList", merchantCall(st, (r, m) -> ok(obj("type", m.get("type"),
                "accountName", m.get("accountName"), "idCard", m.get("idCard"), "accountCode", m.get("accountCode"),
                "bankName", m.get("openingBank"), "openingBankName", m.get("openingBank"),
                "branchBankName", m.get("branchBank"),
                "openingCode", m.get("openingCode"), "newFlag", m.getOrDefault("newFlag", "3"),
                "newAccountCode", m.get("newAccountCode"), "newAccountType", m.get("newAccountType"),
                "newOpeningBankName", m.get("newOpeningBankName"), "newBranchBankName", m.get("newBranchBankName"),
                "newOpeningCode", m.get("newOpeningCode")))));
        b.on("/appmerchant/bank/cardBinSelect", signedIn(r -> {
            boolean shared = false;
            for (Map<String, Object> bank : st.table("banks")) {
                for (String bin : String.valueOf(bank.get("cardBin")).split(",")) {
                    if (!bin.isEmpty() && r.s("cardBin").startsWith(bin)) return ok(obj("bankName", bank.get("codeName")));
                    shared |= bin.length() > r.s("cardBin").length() && bin.startsWith(r.s("cardBin"));
                }
            }
            // A BIN shared by several banks is told apart by 8 digits, which the app then sends.
            if (shared) return ok(obj("bankName", "其它行"));
            return fail("010", "未查询到该卡号所属银行");
        }));
        b.on("/appmerchant/bank/savenUpdateBank", merchantCall(st, (r, m) -> {
            // The new card waits for review (newFlag "0") beside the current one.
            m.putAll(obj("newFlag", "0", "newAccountCode", r.s("accountNumber"), "newAccountType", r.s("accountType"),
                    "newOpeningBankName", r.s("accountBank"), "newBranchBankName", r.s("bankName"),
                    "newOpeningCode", r.s("openingCode")));
            return ok(obj("bankName", r.s("accountBank")));
        }));
    }
}
