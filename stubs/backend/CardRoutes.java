package backend;

import static backend.AccountRoutes.signedIn;
import static backend.MerchantBackend.answer;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;
import static backend.PayRoutes.day;
import static backend.PayRoutes.number;
import static backend.PayRoutes.ofMerchant;
import static backend.PayRoutes.page;
import static backend.PayRoutes.sum;
import static backend.PayRoutes.yuan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: prepaid cards and the salesman's work. Prepaid cards: the card platforms
 * ({@code state.table("yfkAgents")}: agentId, agentName) and their card kinds ("yfkCardTypes": agentId, cardType,
 * cardName); the merchant's cards ("yfkCards": cardNumber, cardName, cardType, agentId, merchantCode, faceValue,
 * state "0" in stock / "1" sold, soldTime), what was spent with them ("yfkTrades": merchantCode, amt, createTime) and
 * its card applications ("yfkApplications"). The merchant's {@code yfkState} is "3" not applied, "0" under review,
 * "1" open, "2" rejected. A salesman's signed merchants are the accounts opened through them (User.saleManId) with
 * their merchants; the 象章 ledger is {@code state.table("seals")} (userId, title, createTime, number).
 */
class CardRoutes {

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/app/appYfk/subPlatformYFK.do", ofMerchant(r -> ok(st.table("yfkAgents"))));
        b.on("/app/appYfk/applyYFK.do", ofMerchant(r -> {
            Map<String, Object> agent = find(st.table("yfkAgents"), "agentId", r.s("agentId"));
            if (agent == null) return fail("001", "预付卡平台不存在");
            st.merchantOf(r.user).putAll(obj("yfkState", "0", "yfkAgentId", agent.get("agentId"), "yfkAgentName", agent.get("agentName")));
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(agent);
            return answer("SUCCESS", "", "申请已提交，请等待审核", data);
        }));
        b.on("/app/appYfk/cardAppYFKQueryOrder.do", ofMerchant(r -> {
            Map<String, Object> m = st.merchantOf(r.user);
            if (!"1".equals(m.get("yfkState"))) return fail("019", "预付卡业务未开通");
            int sold = 0, soldToday = 0;
            double soldAmt = 0, soldAmtToday = 0;
            for (Map<String, Object> c : cards(st, r.user.merchantCode, "1")) {
                sold++;
                soldAmt += number(c.get("faceValue"));
                if (String.valueOf(c.get("soldTime")).startsWith(day(0, false))) {
                    soldToday++;
                    soldAmtToday += number(c.get("faceValue"));
                }
            }
            List<Map<String, Object>> all = new ArrayList<>(), today = new ArrayList<>(), yesterday = new ArrayList<>();
            for (Map<String, Object> t : st.table("yfkTrades")) {
                if (!t.get("merchantCode").equals(r.user.merchantCode)) continue;
                all.add(t);
                if (PayRoutes.date(t).equals(day(0, false))) today.add(t);
                if (PayRoutes.date(t).equals(day(1, false))) yesterday.add(t);
            }
            return ok(obj("agentId", m.get("yfkAgentId"), "agentName", m.get("yfkAgentName"),
                    "sellingCardsNumber", String.valueOf(sold), "sellingCardsSumAmt", yuan(soldAmt), "sumAmtTotal", yuan(sum(all)),
                    "sellingCardsNumberToday", String.valueOf(soldToday), "sellingCardsSumAmtToday", yuan(soldAmtToday),
                    "sumAmtToday", yuan(sum(today)), "sumAmtIntyesterday", yuan(sum(yesterday))));
        }));
        b.on("/app/appYfk/cardTypeQuery.do", ofMerchant(r -> ok(cardTypes(st, r))));
        b.on("/app/appYfk/cardApplicationYFK.do", ofMerchant(r -> {
            Map<String, Object> type = null;
            for (Map<String, Object> t : st.table("yfkCardTypes")) {
                if (t.get("agentId").equals(r.s("agentId")) && t.get("cardType").equals(r.s("cardFlag"))) type = t;
            }
            if (type == null) return fail("001", "卡种不存在");
            if (r.i("cardNum", 0) <= 0) return fail("020", "请输入正确的申请数量");
            st.table("yfkApplications").add(obj("merchantCode", r.user.merchantCode, "agentId", type.get("agentId"),
                    "cardType", type.get("cardType"), "cardName", type.get("cardName"), "cardNum", String.valueOf(r.i("cardNum", 0)),
                    "createTime", State.now(), "state", "0"));
            return answer("SUCCESS", "", "申请已提交", cardTypes(st, r));
        }));
        b.on("/app/appYfk/cardAppRecordYFK.do", ofMerchant(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : st.table("yfkApplications")) {
                if (a.get("merchantCode").equals(r.user.merchantCode)) list.add(0, a);
            }
            return ok(list);
        }));
        b.on("/app/appYfk/cardStockQuery.do", ofMerchant(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : cards(st, r.user.merchantCode, "0")) {
                if (c.get("agentId").equals(r.s("agentId")) && c.get("cardType").equals(r.s("cardFlag"))
                        && String.valueOf(c.get("cardNumber")).contains(r.s("cardNumber"))) list.add(c);
            }
            return ok(list);
        }));
        b.on("/app/signMerchant/getSignMerchantCount", signedIn(r -> {
            int month = 0, lastMonth = 0, monthTrades = 0, lastMonthTrades = 0;
            List<Map<String, Object>> signed = signed(st, r.user);
            for (Map<String, Object> s : signed) {
                String opened = new SimpleDateFormat("yyyy-MM").format(s.get("createTime"));
                month += opened.equals(day(0, true)) ? 1 : 0;
                lastMonth += opened.equals(day(1, true)) ? 1 : 0;
                monthTrades += trades(st, s, 0).size();
                lastMonthTrades += trades(st, s, 1).size();
            }
            return ok(obj("monthNum", String.valueOf(month), "lastmonthNum", String.valueOf(lastMonth),
                    "monthTradNum", String.valueOf(monthTrades), "lastMonthTradNum", String.valueOf(lastMonthTrades),
                    "allCount", String.valueOf(signed.size())));
        }));
        b.on("/app/signMerchant/getAllMerchant", signedIn(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : signed(st, r.user)) {
                double num = number(s.get("tradNum")), money = number(s.get("tradMoney"));
                if ((s.get("merchantName") + "," + s.get("merchantCode") + "," + s.get("linkTel")).contains(r.s("conditions"))
                        && within(num, r.s("minTrad"), r.s("maxTrad")) && within(money, r.s("minMoney"), r.s("maxMoney"))) {
                    list.add(s);
                }
            }
            String sort = r.s("conditionsType");
            if (!sort.isEmpty()) {
                // "1"/"2" opened first/last, "3"/"4" this month's takings high/low, "5"/"6" this month's trades many/few.
                String key = sort.compareTo("3") < 0 ? "createTime" : sort.compareTo("5") < 0 ? "tradMoney" : "tradNum";
                int order = "1".equals(sort) || "4".equals(sort) || "6".equals(sort) ? 1 : -1;
                list.sort((x, y) -> order * Double.compare(number(x.get(key)), number(y.get(key))));
            }
            return ok(PayRoutes.paged(list, r));
        }));
        b.on("/appmerchant/xiangZhangDetailed/getXiangZhangDetailed", signedIn(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> s : st.table("seals")) {
                if (s.get("userId").equals(String.valueOf(r.user.id))) {
                    list.add(0, s);
                    total += number(s.get("number"));
                }
            }
            Map<String, Object> answer = ok(obj("list", page(list, r)));
            answer.put("xzNumber", String.valueOf((long) total));
            answer.put("xiangZhengPicture", "");
            return answer;
        }));
        b.on("/appmerchant/share/generateUrl", signedIn(r -> ok(obj("generateUrl", b.url() + "/register?saleManId=" + r.user.id,
                "TITLE", "邀请您开通商户收款", "DETAILS", (r.user.nickName.isEmpty() ? r.user.loginName : r.user.nickName)
                        + "邀请您入驻，扫码注册即可开通收款", "FX_logo", ""))));
    }

    private static Map<String, Object> find(List<Map<String, Object>> table, String key, String value) {
        for (Map<String, Object> row : table) {
            if (row.get(key).equals(value)) return row;
        }
        return null;
    }

    private static List<Map<String, Object>> cards(State st, String merchantCode, String state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : st.table("yfkCards")) {
            if (c.get("merchantCode").equals(merchantCode) && c.get("state").equals(state)) list.add(c);
        }
        return list;
    }

    /** The card kinds of the platform, each with the merchant's stock of it ("balcard"). */
    private static List<Map<String, Object>> cardTypes(State st, MerchantBackend.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : st.table("yfkCardTypes")) {
            if (!t.get("agentId").equals(r.s("agentId"))) continue;
            int stock = 0;
            for (Map<String, Object> c : cards(st, r.user.merchantCode, "0")) {
                if (c.get("agentId").equals(t.get("agentId")) && c.get("cardType").equals(t.get("cardType"))) stock++;
            }
            list.add(obj("cardType", t.get("cardType"), "cardName", t.get("cardName"), "balcard", String.valueOf(stock)));
        }
        return list;
    }

    /** The salesman's signed accounts as the list reads them, with this month's takings of their merchants. */
    private static List<Map<String, Object>> signed(State st, State.User salesman) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.User u : st.users.values()) {
            if (u.saleManId == null || u.saleManId != salesman.id) continue;
            Map<String, Object> m = st.merchantOf(u);
            Map<String, Object> row = obj("merchantCode", u.merchantCode == null ? "" : u.merchantCode,
                    "merchantName", m == null ? "" : m.get("merchantName"), "doorphoto", m == null ? "" : m.getOrDefault("doorphoto", ""),
                    "createTime", u.createTime, "linkTel", u.loginName, "loginName", u.loginName,
                    "status", m == null ? 5 : (int) number(m.get("status")));
            List<Map<String, Object>> trades = trades(st, row, 0);
            row.put("tradNum", String.valueOf(trades.size()));
            row.put("tradMoney", yuan(sum(trades)));
            list.add(row);
        }
        return list;
    }

    /** The paid orders of the signed merchant in the month {@code past} months ago. */
    private static List<Map<String, Object>> trades(State st, Map<String, Object> signed, int past) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : st.table("orders")) {
            if (o.get("merchantCode").equals(signed.get("merchantCode")) && "1".equals(o.get("tradeState"))
                    && PayRoutes.date(o).startsWith(day(past, true))) list.add(o);
        }
        return list;
    }

    private static boolean within(double v, String min, String max) {
        return (min.isEmpty() || v >= number(min)) && (max.isEmpty() || v <= number(max));
    }
}
