package backend;

import static backend.AccountRoutes.signedIn;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Part of the stand-in backend: the home screen, the merchant's status and profile, and its assets
 * (/appmerchant/homepage, buAssetDetails, buState, merchant/getByMerchantCode).
 */
class HomeRoutes {

    /** The balance keys by asset type ("1" white, "2" commission, "3" red, "4" task, "5" blue, "6" settlement fund). */
    private static final String[] ASSET_KEYS = {"usableCloud", "usableBalance", "usableBonus", "usableTaskScore",
            "usableBlueScore", "offlineDebitScore"};

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/appmerchant/homepage/main", signedIn(r -> {
            Map<String, Object> m = merchantOf(st, r);
            if (m == null) m = obj();
            // Paid takings of today and yesterday: of the store asked for, of every store for an empty storeCode
            // (roles 1 and 2 send none).
            String today = LocalDate.now().toString();
            String yesterday = LocalDate.now().minusDays(1).toString();
            BigDecimal todayAmt = BigDecimal.ZERO;
            BigDecimal yesterdayAmt = BigDecimal.ZERO;
            int todayNum = 0;
            int yesterdayNum = 0;
            for (Map<String, Object> o : st.table("orders")) {
                if (!"1".equals(o.get("tradeState")) || !o.get("merchantCode").equals(m.get("merchantCode"))) continue;
                if (!r.s("storeCode").isEmpty() && !r.s("storeCode").equals(o.get("storeCode"))) continue;
                String time = String.valueOf(o.get("createTime"));
                BigDecimal amt = new BigDecimal(String.valueOf(o.get("amt")));
                if (time.startsWith(today)) {
                    todayAmt = todayAmt.add(amt);
                    todayNum++;
                } else if (time.startsWith(yesterday)) {
                    yesterdayAmt = yesterdayAmt.add(amt);
                    yesterdayNum++;
                }
            }
            List<Map<String, Object>> titles = new ArrayList<>();
            for (Map<String, Object> info : st.table("information")) titles.add(obj("title", info.get("title")));
            return ok(obj("receiptsAmt", todayAmt.setScale(2, RoundingMode.HALF_UP).toPlainString(), "penReceipts", todayNum,
                    "yesterdayAmt", yesterdayAmt.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "yesterdayNum", yesterdayNum,
                    "broadcastPics", st.table("broadcastPics"), "informationList", titles,
                    "BUflag", "2".equals(m.get("buState")) ? "1" : "0",
                    "typeMessage", wechatReminder(st, r.user).get("typeMessage"),
                    "activityTime", m.getOrDefault("activityTime", "0"),
                    "chennlIsNOWXZFB", m.getOrDefault("chennlIsNOWXZFB", "0"),
                    // The merchant's Alipay authorisation code, which the split-account QR screen draws.
                    "zfbAuthorizationCode", m.getOrDefault("zfbAuthorizationCode",
                            "https://auth.alipay.example/merchant?code=" + m.get("merchantCode")),
                    "yfkState", m.getOrDefault("yfkState", "3"), "remark", m.getOrDefault("yfkRemark", "")));
        }));
        b.on("/appmerchant/buAssetDetails/totalAccountAssets", merchantCall(st, (r, m) -> {
            BigDecimal[] sums = new BigDecimal[ASSET_KEYS.length];
            Arrays.fill(sums, BigDecimal.ZERO);
            for (Map<String, Object> d : st.table("assetDetails")) {
                if (!m.get("merchantCode").equals(d.get("merchantCode"))) continue;
                int type = Integer.parseInt(String.valueOf(d.get("type"))) - 1;
                sums[type] = sums[type].add(new BigDecimal(String.valueOf(d.get("score"))));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < sums.length; i++) {
                data.put(ASSET_KEYS[i], sums[i].setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            return ok(data);
        }));
        b.on("/appmerchant/buAssetDetails/buPbdetails", merchantCall(st, (r, m) -> {
            ZoneId zone = ZoneId.systemDefault();
            long from = r.s("startDate").isEmpty() ? Long.MIN_VALUE
                    : LocalDate.parse(r.s("startDate")).atStartOfDay(zone).toInstant().toEpochMilli();
            long to = r.s("endDate").isEmpty() ? Long.MAX_VALUE
                    : LocalDate.parse(r.s("endDate")).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> d : st.table("assetDetails")) {
                long time = ((Number) d.get("time")).longValue();
                if (m.get("merchantCode").equals(d.get("merchantCode")) && r.s("type").equals(d.get("type"))
                        && time >= from && time < to) items.add(0, d);
            }
            return ok(obj("total", items.size(), "items", State.page(items, r.i("page", 1), r.i("rows", 10))));
        }));
        b.on("/appmerchant/buState/sellectBuState", merchantCall(st, (r, m) ->
                ok(obj("BuState", m.getOrDefault("buState", "0")))));
        b.on("/appmerchant/merchant/getByMerchantCode", merchantCall(st, (r, m) -> ok(m)));
    }

    /**
     * The account's WeChat QR reminder as sign-in hands it to the home: typeMessage "0" while a QR-code message
     * (messagetype "2") is unread, with its id and QR text; "1" when none is.
     */
    static Map<String, Object> wechatReminder(State st, State.User u) {
        for (Map<String, Object> msg : st.table("messages")) {
            if (String.valueOf(u.id).equals(msg.get("userId")) && "2".equals(msg.get("messagetype"))
                    && "1".equals(msg.get("flag"))) {
                return obj("typeMessage", "0", "messageId", msg.get("messageId"),
                        "messagesecondtitleUrl", msg.get("messagesecondtitleUrl"));
            }
        }
        return obj("typeMessage", "1");
    }

    /** The merchant the request names by merchantCode, else the signed-in account's own. */
    static Map<String, Object> merchantOf(State st, MerchantBackend.Req r) {
        Map<String, Object> m = st.merchants.get(r.s("merchantCode"));
        return m != null ? m : st.merchantOf(r.user);
    }

    /** A signed-in call on the merchant the request names (or the account's own): none is "001". */
    static Function<MerchantBackend.Req, Object> merchantCall(State st,
            BiFunction<MerchantBackend.Req, Map<String, Object>, Object> handler) {
        return signedIn(r -> {
            Map<String, Object> m = merchantOf(st, r);
            return m == null ? fail("001", "商户不存在") : handler.apply(r, m);
        });
    }
}
