package backend;

import static backend.MerchantBackend.answer;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;
import static backend.PayRoutes.number;
import static backend.PayRoutes.ofMerchant;
import static backend.PayRoutes.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: profit sharing. Each merchant has one sharing set per channel in
 * {@code state.table("profitSets")} ({@code status} "-1" not applied, "2" applied and waiting for the channel's
 * authorisation, "0" open, "1" closed), made on the first listing; the receivers of an open set are
 * {@code state.table("receivers")}, and the paid orders of that channel are split among them ({@link PayRoutes}).
 */
class ReceiverRoutes {

    private static final String[][] CHANNELS = {{"WECHAT", "微信分账"}, {"ALIPAY", "支付宝分账"}};

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/appmerchant/merchantProfitSet/getMerchantProfitSet", ofMerchant(r -> {
            List<Map<String, Object>> sets = new ArrayList<>();
            for (String[] c : CHANNELS) sets.add(profitSet(st, r.user.merchantCode, c[0]));
            return ok(sets);
        }));
        b.on("/appmerchant/merchantProfitSet/saveOrUpdateMerchantProfitSet", ofMerchant(r -> {
            Map<String, Object> set = null;
            for (String[] c : CHANNELS) {
                if (c[0].equals(r.s("channelCode"))) set = profitSet(st, r.user.merchantCode, c[0]);
            }
            if (set == null) return fail("016", "该渠道不支持分账");
            for (String key : new String[] {"merchantName", "merId", "describe", "proportion", "ledgerType"}) set.put(key, r.s(key));
            set.put("status", "2");
            return answer("SUCCESS", "", "提交成功", "2");
        }));
        b.on("/appmerchant/merchantProfitSet/getSubAccountReceiver", ofMerchant(r ->
                ok(page(receivers(st, r.user.merchantCode, r.s("channelCode")), r))));
        b.on("/appmerchant/merchantProfitSet/Unbundling", ofMerchant(r -> {
            for (Map<String, Object> rc : st.table("receivers")) {
                if (rc.get("id").equals(r.i("id", -1)) && rc.get("paternal").equals(r.user.merchantCode)) {
                    st.table("receivers").remove(rc);
                    return answer("SUCCESS", "", "删除成功", receivers(st, r.user.merchantCode, String.valueOf(rc.get("channelCode"))));
                }
            }
            return fail("001", "分账接收方不存在");
        }));
        b.on("/appmerchant/merchantProfitSet/saveOrUpdateSubAccountReceiver", ofMerchant(r -> {
            String channelCode = r.s("channelCode");
            boolean alipay = "ALIPAY".equals(channelCode);
            String account = r.s(alipay ? "alipayAccount" : "ZmerchantCode");
            Map<String, Object> found = null;
            double others = 0;
            for (Map<String, Object> rc : receivers(st, r.user.merchantCode, channelCode)) {
                if (rc.get(alipay ? "alipayAccount" : "merchantCode").equals(account)) found = rc;
                else others += number(rc.get("proportion"));
            }
            if (others + number(r.s("proportion")) > 1) return fail("017", "分账比例合计不能超过100%");
            if (found == null) {
                found = obj("id", Integer.parseInt(st.newCode("")), "paternal", r.user.merchantCode, "channelCode", channelCode);
                st.table("receivers").add(found);
            }
            found.putAll(obj("merchantCode", r.s("ZmerchantCode"), "merchantName", r.s("ZmerchantName"), "type", r.s("type"),
                    "relationalType", r.s("relationalType"), "proportion", r.s("proportion"),
                    "alipayAccount", r.s("alipayAccount"), "alipayName", r.s("alipayName")));
            return answer("SUCCESS", "", "保存成功", null);
        }));
    }

    /** The merchant's sharing set of a channel, made not applied ("-1") on first use. */
    static Map<String, Object> profitSet(State st, String merchantCode, String channelCode) {
        for (Map<String, Object> set : st.table("profitSets")) {
            if (set.get("merchantCode").equals(merchantCode) && set.get("channelCode").equals(channelCode)) return set;
        }
        Map<String, Object> m = st.merchants.get(merchantCode);
        Map<String, Object> set = obj("merchantCode", merchantCode, "channelCode", channelCode, "status", "-1", "logo", "",
                "name", channelCode.equals(CHANNELS[0][0]) ? CHANNELS[0][1] : CHANNELS[1][1],
                "merchantName", m == null ? "" : m.get("merchantName"), "merId", merchantCode, "ledgerType", "");
        st.table("profitSets").add(set);
        return set;
    }

    static List<Map<String, Object>> receivers(State st, String merchantCode, String channelCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rc : st.table("receivers")) {
            if (rc.get("paternal").equals(merchantCode) && rc.get("channelCode").equals(channelCode)) list.add(rc);
        }
        return list;
    }

    /** The receivers a paid order of the channel is split among: those of an open ("0") set. */
    static List<Map<String, Object>> sharing(State st, String merchantCode, String channelCode) {
        boolean open = false;
        for (Map<String, Object> set : st.table("profitSets")) {
            open |= set.get("merchantCode").equals(merchantCode) && set.get("channelCode").equals(channelCode)
                    && "0".equals(set.get("status"));
        }
        return open ? receivers(st, merchantCode, channelCode) : new ArrayList<>();
    }
}
