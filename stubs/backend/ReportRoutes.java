package backend;

import static backend.MerchantBackend.answer;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;
import static backend.PayRoutes.day;
import static backend.PayRoutes.number;
import static backend.PayRoutes.ofMerchant;
import static backend.PayRoutes.orders;
import static backend.PayRoutes.page;
import static backend.PayRoutes.sum;
import static backend.PayRoutes.yuan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: reports, computed from the paid orders of {@link PayRoutes} (totals, by pay channel,
 * by store), and the fee return: the fee of every paid order ({@link #FEE_RATE} of its amount) is returned to the
 * merchant, who withdraws what has not been withdrawn yet; each withdrawal is a bill of {@code state.table("feeBills")}
 * ({@code mswrId}, {@code flag} "1", ...) and marks its orders with its {@code mswrId}. A settlement bill
 * ({@code flag} "0") marks the orders of a month it settled the same way; the app opens the orders of those only.
 */
class ReportRoutes {

    static final double FEE_RATE = 0.0038;
    private static final String[] STORE_COLOURS = {"#FF9500", "#5AC8FA", "#FF2D55", "#4CD964", "#5856D6", "#FFCC00"};

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/appmerchant/reportForm/queryReportForm", ofMerchant(r -> {
            List<Map<String, Object>> paid = orders(st, r.user, "", r.s("startDate"), r.s("endDate"), "1");
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : StoreRoutes.stores(st, r.user)) {
                List<Map<String, Object>> storeOrders = new ArrayList<>();
                for (Map<String, Object> o : paid) {
                    if (o.get("storeCode").equals(s.get("storeCode"))) storeOrders.add(o);
                }
                stores.add(obj("storeCode", s.get("storeCode"), "storeName", s.get("storeName"), "storeLog", s.get("storeLogo"),
                        "storeInfonumber", storeOrders.size(), "storeInfoamtSum", yuan(sum(storeOrders)),
                        "storeColour", STORE_COLOURS[stores.size() % STORE_COLOURS.length]));
            }
            stores.sort((x, y) -> Double.compare(number(y.get("storeInfoamtSum")), number(x.get("storeInfoamtSum"))));
            return ok(obj("amtSum", yuan(sum(paid)), "number", paid.size(), "items1", byChannel(paid), "items2", page(stores, r)));
        }));
        b.on("/appmerchant/reportForm/queryPayTypeDetailed", ofMerchant(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : orders(st, r.user, "", r.s("startDate"), r.s("endDate"), "1")) {
                if (o.get("payType").equals(r.s("channelCode"))) list.add(o);
            }
            return ok(details(list, r));
        }));
        b.on("/appmerchant/reportForm/queryStoreDetailed", ofMerchant(r ->
                ok(details(orders(st, r.user, r.s("storeCode"), r.s("startDate"), r.s("endDate"), "1"), r))));
        b.on("/appmerchant/feeReturn/feeDetailed", ofMerchant(r -> {
            List<Map<String, Object>> paid = orders(st, r.user, "", "", "", "1");
            List<Map<String, Object>> month = new ArrayList<>();
            double pending = 0, withdrawn = 0, monthFee = 0;
            for (Map<String, Object> o : paid) {
                if (o.containsKey("mswrId")) withdrawn += fee(o);
                else pending += fee(o);
                if (PayRoutes.date(o).startsWith(day(0, true))) {
                    month.add(o);
                    monthFee += fee(o);
                }
            }
            // "0" while nothing is left to withdraw: the app greys the button for it.
            return ok(obj("withdrawalAmt", pending > 0 ? yuan(pending) : "0", "buLongName", r.user.loginName, "orderNumber", month.size(),
                    "orderAmt", yuan(sum(month)), "monthSubsidizedAmt", yuan(monthFee), "tobesubsidizedAmt", yuan(pending),
                    "sumsubsidyAmt", yuan(withdrawn), "list", feeRows(page(paid, r))));
        }));
        b.on("/appmerchant/feeReturn/withdrawal", ofMerchant(r -> {
            List<Map<String, Object>> pending = new ArrayList<>();
            for (Map<String, Object> o : orders(st, r.user, "", "", "", "1")) {
                if (!o.containsKey("mswrId")) pending.add(o);
            }
            if (pending.isEmpty()) return fail("015", "暂无可提现金额");
            int id = Integer.parseInt(st.newCode(""));
            double fee = 0;
            for (Map<String, Object> o : pending) {
                fee += fee(o);
                o.put("mswrId", id);
            }
            st.table("feeBills").add(obj("mswrId", id, "merchantCode", r.user.merchantCode, "flag", "1",
                    "amtSum", yuan(sum(pending)), "settlementFee", yuan(fee), "time", day(0, false),
                    "orderNumber", "TX" + id, "dateTime", day(0, true), "buLongName", r.s("buLongName")));
            return answer("SUCCESS", "", "提现申请已提交，金额" + yuan(fee) + "元", null);
        }));
        b.on("/appmerchant/feeReturn/feeBill", ofMerchant(r -> {
            List<Map<String, Object>> bills = new ArrayList<>();
            for (Map<String, Object> bill : st.table("feeBills")) {
                if (bill.get("merchantCode").equals(r.user.merchantCode)) bills.add(0, bill);
            }
            return ok(obj("list", page(bills, r)));
        }));
        b.on("/appmerchant/feeReturn/seeOrder", ofMerchant(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : orders(st, r.user, "", "", "", "1", "2")) {
                if (String.valueOf(o.get("mswrId")).equals(r.s("mswrId"))) list.add(o);
            }
            return ok(obj("list", feeRows(page(list, r))));
        }));
    }

    /** The paid orders summed by pay channel, as the report pie reads them. */
    static List<Map<String, Object>> byChannel(List<Map<String, Object>> paid) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] c : PayRoutes.CHANNELS) {
            List<Map<String, Object>> channelOrders = new ArrayList<>();
            for (Map<String, Object> o : paid) {
                if (o.get("payType").equals(c[0])) channelOrders.add(o);
            }
            if (!channelOrders.isEmpty()) {
                items.add(obj("channelCode", c[0], "payType", c[1], "numSumChannelCode", channelOrders.size(),
                        "amtSumChannelCode", yuan(sum(channelOrders)), "picture", "", "colour", c[3]));
            }
        }
        return items;
    }

    private static Map<String, Object> details(List<Map<String, Object>> orders, MerchantBackend.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : page(orders, r)) {
            rows.add(obj("payType", o.get("payTypeName"), "storeName", o.get("storeName"), "amt", o.get("amt"),
                    "createTime", o.get("createTime"), "picture", "", "tradeState", PayRoutes.stateText(o),
                    "ordeNumber", o.get("orderNumber")));
        }
        return obj("amtSum", yuan(sum(orders)), "number", orders.size(), "page", r.i("page", 1), "rows", r.i("rows", 10),
                "item", obj("orderInfoList", rows));
    }

    private static double fee(Map<String, Object> o) {
        return Math.round(number(o.get("amt")) * FEE_RATE * 100) / 100.0;
    }

    private static List<Map<String, Object>> feeRows(List<Map<String, Object>> orders) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            rows.add(obj("picture", "", "payType", o.get("payTypeName"), "orderNum", o.get("orderNumber"),
                    "feeAmt", yuan(fee(o)), "createTime", o.get("createTime"), "amt", o.get("amt"),
                    "tradeState", PayRoutes.stateText(o)));
        }
        return rows;
    }
}
