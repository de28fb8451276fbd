package backend;

import static backend.AccountRoutes.signedIn;
import static backend.MerchantBackend.fail;
import static backend.MerchantBackend.obj;
import static backend.MerchantBackend.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: the account's messages, the news, the help centre and the feedback
 * (/appmerchant/messageExpress, information, helpCenter, opinion, opinionDetailed).
 */
class MessageRoutes {

    /** Message types shown on the trade tab; the others are system messages. */
    private static final List<String> TRADE_TYPES = Arrays.asList("1", "4", "5");

    static void register(MerchantBackend b) {
        State st = b.state;
        b.on("/appmerchant/messageExpress/getSystemMessage", signedIn(r -> {
            // The tab comes as flag ("1" system, "2" trade) or, from the notice list, as messageType.
            boolean trade = "2".equals(r.s("flag").isEmpty() ? r.s("messageType") : r.s("flag"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> msg : st.table("messages")) {
                if (String.valueOf(r.user.id).equals(msg.get("userId"))
                        && TRADE_TYPES.contains(String.valueOf(msg.get("messagetype"))) == trade) list.add(0, msg);
            }
            int page = r.i("page", 1);
            int rows = r.i("rows", 10);
            return ok(obj("total", list.size(), "rows", rows, "page", page, "list", State.page(list, page, rows)));
        }));
        b.on("/appmerchant/messageExpress/updateFlag", signedIn(r -> {
            for (Map<String, Object> msg : st.table("messages")) {
                if (String.valueOf(r.user.id).equals(msg.get("userId")) && r.s("messageId").equals(msg.get("messageId"))) {
                    msg.put("flag", r.s("flag"));
                    return ok(null);
                }
            }
            return fail("001", "消息不存在");
        }));
        b.on("/appmerchant/messageExpress/getMessageNum", signedIn(r -> {
            int unread = 0;
            for (Map<String, Object> msg : st.table("messages")) {
                if (String.valueOf(r.user.id).equals(msg.get("userId")) && "1".equals(msg.get("flag"))) unread++;
            }
            return ok(obj("num", unread));
        }));
        b.on("/appmerchant/information/getInformation", signedIn(r ->
                ok(State.page(matching(st.table("information"), r.s("title")), r.i("page", 1), r.i("rows", 15)))));
        b.on("/appmerchant/information/InformationReadAdd", signedIn(r -> {
            for (Map<String, Object> info : st.table("information")) {
                if (r.s("id").equals(String.valueOf(info.get("id")))) {
                    info.put("readNumber", String.valueOf(Integer.parseInt(String.valueOf(info.get("readNumber"))) + 1));
                    return ok(Collections.singletonList(info));
                }
            }
            return fail("001", "资讯不存在");
        }));
        b.on("/appmerchant/helpCenter/getHelpCenter", signedIn(r ->
                ok(State.page(matching(st.table("help"), r.s("title")), r.i("page", 1), r.i("rows", 15)))));
        b.on("/appmerchant/opinion/getOpinionAll", signedIn(r -> ok(st.table("opinionTypes"))));
        b.on("/appmerchant/opinionDetailed/saveOrUpdateOpinion", signedIn(r -> {
            Map<String, Object> opinion = obj("userId", String.valueOf(r.user.id), "loginName", r.s("loginName"),
                    "opinion", r.s("opinion"), "remarks", r.s("remarks"), "opinionPicture", r.s("opinionPicture"),
                    "createTime", State.now());
            st.table("opinions").add(opinion);
            return ok(Collections.singletonList(opinion));
        }));
    }

    /** The records whose title holds the keyword (all of them for an empty one). */
    private static List<Map<String, Object>> matching(List<Map<String, Object>> all, String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : all) {
            if (String.valueOf(rec.get("title")).contains(keyword)) list.add(rec);
        }
        return list;
    }
}
