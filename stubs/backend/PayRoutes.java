package backend;

import static backend.AccountRoutes.signedIn;
import static backend.MerchantBackend.answer;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in backend: collecting payments, the transaction flow, split orders and refunds. An order is a
 * JSON object in {@code state.table("orders")} with the keys {@code orderNumber}, {@code merchantCode},
 * {@code storeCode}, {@code storeName}, {@code amt} (yuan, "12.50"), {@code payType} (the channel code "WECHAT",
 * "ALIPAY" or "UNIONPAY"), {@code payTypeName} ("微信支付", ...), {@code remarks}, {@code mobile},
 * {@code createTime} ("yyyy-MM-dd HH:mm:ss"), {@code tradeState} ("3" waiting for the customer, "1" paid, "2"
 * refunded), and once refunded {@code refundTime}; a fee-return withdrawal adds {@code mswrId}. The customer's
 * payment code names the channel (WeChat: 18 digits from 10-15; Alipay: 16-24 digits from 25-30; UnionPay: 19
 * digits from 62); any other code is refused. An order waits for the customer until its state is first queried and
 * is paid from then on; a paid order is split among the receivers of its channel (see {@link ReceiverRoutes}) into
 * a record of {@code state.table("childOrders")}.
 */
class PayRoutes {

    /** The pay channels: code, name, short name, report colour. */
    static final String[][] CHANNELS = {{"WECHAT", "微信支付", "微信", "#09BB07"}, {"ALIPAY", "支付宝", "支付宝", "#1677FF"},
            {"UNIONPAY", "银联云闪付", "云闪付", "#E60012"}};

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/app/pay/doPay.do", ofMerchant(r -> {
            String[] channel = channelOfCode(r.s("auth_code"));
            if (channel == null) return fail("011", "请扫描正确的付款码");
            double amt = number(r.s("amt"));
            if (!(amt > 0)) return fail("012", "请输入正确的金额");
            Map<String, Object> store = st.stores.get(r.s("storeCode"));
            if (store == null || !r.user.merchantCode.equals(store.get("merchantCode"))) store = st.storeOf(r.user);
            if (store == null) return fail("001", "商户未开通");
            Map<String, Object> o = order(st, store, yuan(amt), channel[0], r.s("remarks"), State.now(), "3");
            o.put("mobile", r.s("mobile"));
            return ok(capture(o));
        }));
        b.on("/app/order/getOrder.do", ofMerchant(r -> {
            Map<String, Object> o = find(st, r.user, r.s("orderNum"));
            if (o == null) return fail("001", "订单不存在");
            if ("3".equals(o.get("tradeState"))) paid(st, o);
            return ok(capture(o));
        }));
        b.on("/appmerchant/dealflow/queryGroupOrderList.do", ofMerchant(r -> {
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> o : orders(st, r.user, r.s("storeCode"), from(r), to(r), "1", "2")) {
                days.computeIfAbsent(date(o), k -> new ArrayList<>()).add(o);
            }
            List<String> dates = page(new ArrayList<>(days.keySet()), r);
            Map<String, Object> items = new LinkedHashMap<>();
            for (int i = 0; i < dates.size(); i++) {
                List<Map<String, Object>> paid = new ArrayList<>(), refunded = new ArrayList<>(), rows = new ArrayList<>();
                for (Map<String, Object> o : days.get(dates.get(i))) {
                    ("1".equals(o.get("tradeState")) ? paid : refunded).add(o);
                    rows.add(obj("amt", o.get("amt"), "createTime", o.get("createTime"), "orderNum", o.get("orderNumber"),
                            "picture", "", "payType", o.get("payTypeName"), "channelCode", o.get("payType"),
                            "tradeState", stateText(o), "leaveMessage", "", "remarks", o.get("remarks"),
                            "storeCode", o.get("storeCode"), "attach", o.get("storeName")));
                }
                items.put("item" + i, obj("date", dates.get(i), "sumamt", yuan(sum(paid)), "countPen", paid.size(),
                        "refundAmt", yuan(sum(refunded)), "refundCount", refunded.size(), "orderList", rows));
            }
            return ok(obj("doesItExist", String.valueOf(!dates.isEmpty()), "items", items,
                    "merchantCode", r.user.merchantCode, "page", r.i("page", 1), "rows", r.i("rows", 10)));
        }));
        b.on("/appmerchant/dealflow/getChildOrder", ofMerchant(r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> c : st.table("childOrders")) {
                String day = String.valueOf(c.get("payCreateTime")).substring(0, 10);
                if (c.get("merchantCode").equals(r.user.merchantCode) && within(day, from(r), to(r))
                        && ("ALL".equals(r.s("channelCode")) || c.get("channelCode").equals(r.s("channelCode")))) {
                    all.add(c);
                    sum += number(c.get("sumMyAmt"));
                }
            }
            all.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("payCreateTime"))).reversed());
            List<Map<String, Object>> rows = page(all, r);
            return ok(obj("doesItExist", String.valueOf(!rows.isEmpty()), "sumAllMyAmt", yuan(sum),
                    "sumAllMyCount", String.valueOf(all.size()), "items", obj("item00", obj("orderList", rows))));
        }));
        b.on("/appmerchant/dealflow/getMultipleChildOrder", ofMerchant(r -> {
            for (Map<String, Object> c : st.table("childOrders")) {
                if (c.get("myrderNumber").equals(r.s("myrderNumber")) && c.get("merchantCode").equals(r.user.merchantCode)) {
                    return ok(c.get("receivers"));
                }
            }
            return fail("001", "订单不存在");
        }));
        b.on("/appmerchant/refund/passwordChecking.do", ofMerchant(r -> {
            if (r.user.payPassword == null) return fail("013", "请先设置支付密码");
            if (!r.user.payPassword.equals(r.s("refundPass"))) return fail("007", "支付密码错误");
            Map<String, Object> o = find(st, r.user, r.s("orderNum"));
            if (o == null) return fail("001", "订单不存在");
            if (!"1".equals(o.get("tradeState"))) return fail("014", "该订单不可退款");
            o.put("tradeState", "2");
            o.put("refundTime", State.now());
            return answer("SUCCESS", "", "退款成功", capture(o));
        }));
        b.on("/appmerchant/data/incomeStatement", ofMerchant(r -> {
            List<Map<String, Object>> paid = orders(st, r.user, r.s("storeCode"), from(r), to(r), "1");
            List<Map<String, Object>> refunded = orders(st, r.user, r.s("storeCode"), from(r), to(r), "2");
            return ok(obj("amtSum", yuan(sum(paid)), "number", paid.size(), "refundAmt", yuan(sum(refunded)),
                    "refundCount", refunded.size()));
        }));
        b.on("/appmerchant/data/orderStatement", ofMerchant(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : orders(st, r.user, r.s("storeCode"), from(r), to(r), "1", "2", "3")) list.add(capture(o));
            return ok(paged(list, r));
        }));
        b.on("/appmerchant/data/payMent", ofMerchant(r ->
                ok(ReportRoutes.byChannel(orders(st, r.user, r.s("storeCode"), from(r), to(r), "1")))));
    }

    /** Wraps a handler for a signed-in account of a merchant; an account without one is refused. */
    static Function<MerchantBackend.Req, Object> ofMerchant(Function<MerchantBackend.Req, Object> handler) {
        return signedIn(r -> r.user.merchantCode == null ? fail("001", "商户未开通") : handler.apply(r));
    }

    /** Records a new order of the store. */
    static Map<String, Object> order(State st, Map<String, Object> store, String amt, String payType, String remarks,
                                     String createTime, String tradeState) {
        Map<String, Object> o = obj("orderNumber", createTime.replaceAll("\\D", "") + st.newCode(""),
                "merchantCode", store.get("merchantCode"), "storeCode", store.get("storeCode"), "storeName", store.get("storeName"),
                "amt", amt, "payType", payType, "payTypeName", channel(payType)[1], "remarks", remarks, "mobile", "",
                "createTime", createTime, "tradeState", tradeState);
        st.table("orders").add(o);
        return o;
    }

    /** The customer has paid: the order is paid and its split, if its channel is shared, is made. */
    static void paid(State st, Map<String, Object> o) {
        o.put("tradeState", "1");
        String payType = String.valueOf(o.get("payType"));
        List<Map<String, Object>> shares = new ArrayList<>();
        double amt = number(o.get("amt")), sum = 0;
        for (Map<String, Object> rc : ReceiverRoutes.sharing(st, String.valueOf(o.get("merchantCode")), payType)) {
            double shareAmt = Math.round(amt * number(rc.get("proportion")) * 100) / 100.0;
            sum += shareAmt;
            boolean alipay = "ALIPAY".equals(payType);
            shares.add(obj("myMerchantName", rc.get(alipay ? "alipayName" : "merchantName"),
                    "myMerchantCode", rc.get(alipay ? "alipayAccount" : "merchantCode"), "myAmt", yuan(shareAmt)));
        }
        if (shares.isEmpty()) return;
        boolean one = shares.size() == 1;
        st.table("childOrders").add(obj("myrderNumber", "F" + o.get("orderNumber"), "orderNumber", o.get("orderNumber"),
                "merchantCode", o.get("merchantCode"), "channelCode", payType, "channelCodeName", channel(payType)[2],
                "payType", o.get("payTypeName"), "amt", o.get("amt"), "sumMyAmt", yuan(sum), "state", "分账成功",
                "failureReason", "", "picture", "", "payCreateTime", o.get("createTime"), "leaveMessage", o.get("remarks"),
                "childOrderTpye", one ? "1" : "0", "myMerchantName", one ? shares.get(0).get("myMerchantName") : "",
                "myAmt", one ? shares.get(0).get("myAmt") : "", "receivers", shares));
    }

    /** What the payment screen reads of an order; it reads the time in millis. */
    static Map<String, Object> capture(Map<String, Object> o) {
        return obj("orderNum", o.get("orderNumber"), "amt", o.get("amt"), "payTypeName", o.get("payTypeName"),
                "createTime", String.valueOf(millis(String.valueOf(o.get("createTime")))), "remarks", o.get("remarks"),
                "tradeState", o.get("tradeState"), "storeName", o.get("storeName"));
    }

    private static Map<String, Object> find(State st, State.User u, String orderNumber) {
        for (Map<String, Object> o : st.table("orders")) {
            if (o.get("orderNumber").equals(orderNumber) && o.get("merchantCode").equals(u.merchantCode)) return o;
        }
        return null;
    }

    /**
     * The account's orders in the given states, newest first: a clerk or branch manager sees their own store, the
     * others the given store or, given "", all stores of the merchant; the dates ("yyyy-MM-dd", "" = open) bound the day.
     */
    static List<Map<String, Object>> orders(State st, State.User u, String storeCode, String from, String to, String... states) {
        if ("3".equals(u.role) || "4".equals(u.role)) storeCode = u.storeCode;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : st.table("orders")) {
            if (o.get("merchantCode").equals(u.merchantCode) && (storeCode.isEmpty() || storeCode.equals(o.get("storeCode")))
                    && within(date(o), from, to) && Arrays.asList(states).contains(String.valueOf(o.get("tradeState")))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("createTime"))).reversed());
        return list;
    }

    /** The first day asked for: "startDate", or the first day of "dateMonth". */
    static String from(MerchantBackend.Req r) {
        return r.s("dateMonth").isEmpty() ? r.s("startDate") : r.s("dateMonth") + "-01";
    }

    static String to(MerchantBackend.Req r) {
        return r.s("dateMonth").isEmpty() ? r.s("endDate") : r.s("dateMonth") + "-31";
    }

    static boolean within(String day, String from, String to) {
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in millis. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String date(Map<String, Object> o) {
        return String.valueOf(o.get("createTime")).substring(0, 10);
    }

    static String stateText(Map<String, Object> o) {
        switch (String.valueOf(o.get("tradeState"))) {
            case "1": return "交易成功";
            case "2": return "已退款";
            case "3": return "待支付";
            default: return "交易失败";
        }
    }

    /** The channel named by a customer's payment code, or null. */
    static String[] channelOfCode(String code) {
        if (code.matches("1[0-5]\\d{16}")) return CHANNELS[0];
        if (code.matches("(2[5-9]|30)\\d{14,22}")) return CHANNELS[1];
        if (code.matches("62\\d{17}")) return CHANNELS[2];
        return null;
    }

    static String[] channel(String code) {
        for (String[] c : CHANNELS) {
            if (c[0].equals(code)) return c;
        }
        return new String[] {code, code, code, "#999999"};
    }

    static double sum(List<Map<String, Object>> orders) {
        double s = 0;
        for (Map<String, Object> o : orders) s += number(o.get("amt"));
        return s;
    }

    static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String yuan(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** The day {@code past} days ago ("yyyy-MM-dd"), or with {@code months} the month that many months ago ("yyyy-MM"). */
    static String day(int past, boolean months) {
        Calendar c = Calendar.getInstance();
        c.add(months ? Calendar.MONTH : Calendar.DAY_OF_YEAR, -past);
        return new SimpleDateFormat(months ? "yyyy-MM" : "yyyy-MM-dd").format(c.getTime());
    }

    /** One page of a list, by the request's "page" (from 1) and "rows". */
    static <T> List<T> page(List<T> all, MerchantBackend.Req r) {
        return State.page(all, r.i("page", 1), r.i("rows", 10));
    }

    /** A paged list as the app reads it: {@code total} and {@code list}. */
    static Map<String, Object> paged(List<?> all, MerchantBackend.Req r) {
        return obj("total", all.size(), "list", page(all, r));
    }
}
