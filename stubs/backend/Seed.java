package backend;

import static backend.MerchantBackend.obj;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in backend: the small seed loaded at start, so that the lists have something to show. It is
 * data: everything the app does changes it. Every seeded account's password is "abc123".
 */
public class Seed {

    /** MD5 of "abc123", as the app sends it. */
    public static final String PASSWORD_MD5 = "e99a18c428cb38d5f260853678922e03";

    static void load(State st) {
        st.merchants.put("M000001", obj("merchantCode", "M000001", "merchantName", "示例便利店",
                "license", "91310000MA1FL00001", "status", "0", "osType", "2", "type", "1", "mccCode", "5411",
                "accountCode", "A000001", "provinceCode", "310000"));
        st.stores.put("S000001", obj("storeCode", "S000001", "storeName", "示例便利店总店", "merchantCode", "M000001",
                "storeAddress", "上海市黄浦区示例路1号", "storeRegion", "上海市 上海市 黄浦区", "storeTelephone", "13800000001",
                "storeTelephoneName", "王店长", "storeLogo", "", "storeFlg", "1"));
        st.stores.put("S000002", obj("storeCode", "S000002", "storeName", "示例便利店分店", "merchantCode", "M000001",
                "storeAddress", "上海市徐汇区示例路2号", "storeRegion", "上海市 上海市 徐汇区", "storeTelephone", "13800000003",
                "storeTelephoneName", "李店长", "storeLogo", "", "storeFlg", "2"));
        st.addUser("13800000000", PASSWORD_MD5, "0");
        employ(st.addUser("13800000001", PASSWORD_MD5, "1"), "S000001").nickName = "管理员";
        employ(st.addUser("13800000002", PASSWORD_MD5, "2"), "S000001");
        employ(st.addUser("13800000003", PASSWORD_MD5, "3"), "S000002");
        employ(st.addUser("13800000004", PASSWORD_MD5, "4"), "S000002").nickName = "收银员";
        st.addUser("13800000005", PASSWORD_MD5, "5").nickName = "业务员";
        content(st);
        trade(st);
    }

    /**
     * The home banner pages' and the news' pictures: plain one-colour PNGs that the backend serves itself at
     * /pics/N.png, set once it is started and its address is known.
     */
    static void pictures(MerchantBackend b) throws IOException {
        List<Map<String, Object>> pages = b.state.table("broadcastPics");
        List<Map<String, Object>> news = b.state.table("information");
        int[] colours = {0x5C6BC0, 0x26A69A, 0xEF6C00, 0x8E24AA, 0x1E88E5};
        for (int i = 0; i < pages.size() + news.size(); i++) {
            BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(colours[i % colours.length]));
            g.fillRect(0, 0, 320, 160);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String path = "/pics/" + (i + 1) + ".png";
            b.on(path, r -> png.toByteArray());
            if (i < pages.size()) pages.get(i).put("picUrl", b.url() + path);
            else news.get(i - pages.size()).put("mainPicture", b.url() + path);
        }
    }

    /** The merchant's profile and settlement account, the pick lists, news, help, messages and asset details. */
    private static void content(State st) {
        st.merchants.get("M000001").putAll(obj("legalPerson", "王示例", "linkTel", "13800000001", "service", "便利店",
                "email", "shop@example.com", "addressDetail", "示例路1号", "province", "上海市", "city", "上海市",
                "area", "黄浦区", "cityCode", "310100", "areaCode", "310101", "idCard", "310101199001011234",
                "idCardValidStart", "2015-01-01", "idCardValidEnd", "2035-01-01", "accountName", "王示例",
                "accountType", "2", "openingBank", "中国工商银行", "openingCode", "102",
                "branchBank", "中国工商银行上海黄浦支行", "accountCode", "6222021001000000001", "buState", "0",
                "yfkState", "3", "chennlIsNOWXZFB", "1", "activityTime", "1", "remark", ""));
        Collections.addAll(st.table("merchantTypes"), obj("service", "便利店", "mcc", "5411"),
                obj("service", "餐饮", "mcc", "5812"), obj("service", "服装", "mcc", "5651"),
                obj("service", "美容美发", "mcc", "7230"));
        Collections.addAll(st.table("specialInformation"), obj("mcc", "5411", "code", "SP01", "name", "食品经营许可证"),
                obj("mcc", "5411", "code", "SP02", "name", "烟草专卖零售许可证"),
                obj("mcc", "5812", "code", "SP01", "name", "食品经营许可证"));
        Collections.addAll(st.table("banks"), obj("code", "102", "codeName", "中国工商银行", "cardBin", "622202,621226"),
                obj("code", "105", "codeName", "中国建设银行", "cardBin", "621700,622700"),
                obj("code", "103", "codeName", "中国农业银行", "cardBin", "622848,622845"),
                obj("code", "308", "codeName", "招商银行", "cardBin", "622588,621483"),
                obj("code", "301", "codeName", "交通银行", "cardBin", "62345601"),
                obj("code", "104", "codeName", "中国银行", "cardBin", "62345602"));
        st.table("areas").add(obj("code", "310000", "name", "上海市", "childCitys", Collections.singletonList(
                obj("code", "310100", "name", "上海市", "childDistricts", Arrays.asList(
                        obj("code", "310101", "name", "黄浦区"), obj("code", "310104", "name", "徐汇区"))))));
        Collections.addAll(st.table("broadcastPics"),
                obj("id", 1, "picOrder", "1", "picType", "1", "picUrl", "", "jumpUrl", ""),
                obj("id", 2, "picOrder", "2", "picType", "1", "picUrl", "", "jumpUrl", ""),
                obj("id", 3, "picOrder", "3", "picType", "1", "picUrl", "", "jumpUrl", "https://shop.example/"));
        Collections.addAll(st.table("information"), obj("id", 1, "title", "收款到账提醒功能上线", "readNumber", "12",
                "mainPicture", "", "type", "2", "excerptsUrl", "", "content", "<p>收款成功后将语音播报到账金额。</p>"),
                obj("id", 2, "title", "门店管理使用指南", "readNumber", "5", "mainPicture", "", "type", "2",
                        "excerptsUrl", "", "content", "<p>在门店管理中可新增分店、添加店员。</p>"));
        Collections.addAll(st.table("help"),
                obj("title", "如何修改结算银行卡", "content", "在我的-结算卡中点击更换银行卡，提交后等待审核。"),
                obj("title", "收款失败怎么办", "content", "请确认顾客付款码有效、网络正常后重新扫码。"),
                obj("title", "如何添加店员", "content", "在门店管理中选择门店，点击添加店员并填写手机号。"));
        for (String opinion : new String[] {"功能建议", "界面问题", "交易问题", "其他"}) {
            st.table("opinionTypes").add(obj("opinion", opinion));
        }
        String admin = String.valueOf(st.users.get("13800000001").id);
        String today = LocalDate.now().toString();
        Collections.addAll(st.table("messages"), obj("messageId", "1", "userId", admin, "messagetype", "0",
                "flag", "2", "messagefirsttitle", "系统通知", "messagesecondtitle", "欢迎使用商户版，祝您生意兴隆。",
                "createTime", today + " 08:00:00"),
                obj("messageId", "2", "userId", admin, "messagetype", "2", "flag", "1", "messagefirsttitle", "关注公众号",
                        "messagesecondtitle", "扫码关注公众号，及时接收收款通知",
                        "messagesecondtitleUrl", "https://weixin.example/qr", "xiaoxiangLogUrl", "",
                        "createTime", today + " 09:00:00"),
                obj("messageId", "3", "userId", admin, "messagetype", "1", "flag", "1", "messagefirsttitle", "收款通知",
                        "messagesecondtitle", "微信收款12.50元", "amt", "12.50", "payType", "微信",
                        "orderNumber", "O000001", "leaveMessage", "", "remarks", "", "createTime", today + " 10:15:00"));
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        Collections.addAll(st.table("assetDetails"),
                obj("merchantCode", "M000001", "type", "1", "dname", "收款奖励", "time", now - 3 * day, "score", "20.00"),
                obj("merchantCode", "M000001", "type", "1", "dname", "兑换", "time", now - day, "score", "-5.00"),
                obj("merchantCode", "M000001", "type", "2", "dname", "推广佣金", "time", now - 2 * day, "score", "8.80"),
                obj("merchantCode", "M000001", "type", "3", "dname", "活动红包", "time", now - day, "score", "3.00"),
                obj("merchantCode", "M000001", "type", "6", "dname", "结算入账", "time", now - day, "score", "150.00"));
    }

    /**
     * Orders (a split, a refund, a fee settlement), sharing receivers, speaker devices, prepaid cards, and a
     * salesman's signed merchants and 象章.
     */
    @SuppressWarnings("unchecked")
    private static void trade(State st) {
        Collections.addAll(st.table("receivers"), obj("id", 1, "paternal", "M000001", "channelCode", "ALIPAY",
                "merchantCode", "", "merchantName", "", "type", "loginName", "relationalType", "", "proportion", "0.20",
                "alipayAccount", "partner@example.com", "alipayName", "张合伙"),
                obj("id", 2, "paternal", "M000001", "channelCode", "ALIPAY", "merchantCode", "", "merchantName", "",
                        "type", "loginName", "relationalType", "", "proportion", "0.10",
                        "alipayAccount", "13900000001", "alipayName", "李供货"));
        ReceiverRoutes.profitSet(st, "M000001", "ALIPAY").put("status", "0");
        ReceiverRoutes.profitSet(st, "M000001", "WECHAT");
        Map<String, Object> head = st.stores.get("S000001"), branch = st.stores.get("S000002");
        Object[][] orders = {{head, "12.50", "WECHAT", 0, "10:15:00"}, {head, "36.00", "ALIPAY", 0, "11:30:00"},
                {branch, "8.80", "UNIONPAY", 0, "12:05:00"}, {branch, "25.00", "WECHAT", 1, "09:40:00"},
                {head, "100.00", "ALIPAY", 1, "18:20:00"}, {head, "45.60", "WECHAT", 2, "14:00:00"},
                {head, "66.00", "WECHAT", 12, "16:00:00"}, {branch, "120.00", "ALIPAY", 12, "17:30:00"}};
        List<Map<String, Object>> placed = new ArrayList<>();
        for (Object[] o : orders) {
            placed.add(PayRoutes.order(st, (Map<String, Object>) o[0], (String) o[1], (String) o[2], "",
                    PayRoutes.day((Integer) o[3], false) + " " + o[4], "3"));
            PayRoutes.paid(st, placed.get(placed.size() - 1));
        }
        placed.get(5).put("tradeState", "2");
        placed.get(5).put("refundTime", PayRoutes.day(2, false) + " 15:00:00");
        for (Map<String, Object> o : placed.subList(6, 8)) o.put("mswrId", 1);
        st.table("feeBills").add(obj("mswrId", 1, "merchantCode", "M000001", "flag", "0", "amtSum", "186.00",
                "settlementFee", "0.71", "time", PayRoutes.day(11, false), "orderNumber", "TX1",
                "dateTime", PayRoutes.day(11, false).substring(0, 7), "buLongName", "13800000001"));
        Collections.addAll(st.table("devices"), obj("deviceName", "YQ20240001", "merchantCode", "M000001",
                "storeCode", "S000001", "storeName", head.get("storeName"), "logo", ""),
                obj("deviceName", "YQ20240002", "merchantCode", "M000001", "storeCode", "S000002",
                        "storeName", branch.get("storeName"), "logo", ""));
        Collections.addAll(st.table("yfkAgents"), obj("agentId", "A000001", "agentName", "示例预付卡平台"),
                obj("agentId", "A000002", "agentName", "城市礼品卡中心"));
        Collections.addAll(st.table("yfkCardTypes"), obj("agentId", "A000001", "cardType", "1", "cardName", "100元储值卡"),
                obj("agentId", "A000001", "cardType", "2", "cardName", "200元储值卡"),
                obj("agentId", "A000002", "cardType", "1", "cardName", "50元礼品卡"));
        for (int i = 1; i <= 5; i++) {
            boolean sold = i > 3;
            st.table("yfkCards").add(obj("cardNumber", "880000000" + i, "cardName", "100元储值卡", "cardType", "1",
                    "agentId", "A000001", "merchantCode", "M000001", "faceValue", "100.00", "state", sold ? "1" : "0",
                    "soldTime", sold ? PayRoutes.day(i - 4, false) + " 10:00:00" : ""));
        }
        Collections.addAll(st.table("yfkTrades"), obj("merchantCode", "M000001", "amt", "32.00",
                "createTime", PayRoutes.day(0, false) + " 12:00:00"),
                obj("merchantCode", "M000001", "amt", "18.50", "createTime", PayRoutes.day(1, false) + " 19:00:00"));
        st.table("yfkApplications").add(obj("merchantCode", "M000001", "agentId", "A000001", "cardType", "2",
                "cardName", "200元储值卡", "cardNum", "10", "createTime", PayRoutes.day(3, false) + " 10:00:00", "state", "0"));
        State.User salesman = st.users.get("13800000005");
        st.merchants.put("M000002", obj("merchantCode", "M000002", "merchantName", "示例水果店", "status", "0",
                "osType", "2", "type", "1", "mccCode", "5411", "doorphoto", "", "linkTel", "13800000006"));
        st.stores.put("S000003", obj("storeCode", "S000003", "storeName", "示例水果店", "merchantCode", "M000002",
                "storeAddress", "上海市静安区示例路3号", "storeRegion", "上海市 上海市 静安区", "storeTelephone", "13800000006",
                "storeTelephoneName", "赵老板", "storeLogo", "", "storeFlg", "1"));
        State.User fruit = st.addUser("13800000006", PASSWORD_MD5, "1");
        fruit.merchantCode = "M000002";
        fruit.storeCode = "S000003";
        fruit.saleManId = salesman.id;
        fruit.createTime -= 40L * 24 * 60 * 60 * 1000;
        st.addUser("13800000007", PASSWORD_MD5, "0").saleManId = salesman.id;
        PayRoutes.paid(st, PayRoutes.order(st, st.stores.get("S000003"), "58.00", "WECHAT", "", PayRoutes.day(0, false) + " 09:10:00", "3"));
        Collections.addAll(st.table("seals"), obj("userId", String.valueOf(salesman.id), "title", "签约商户奖励",
                "createTime", PayRoutes.day(5, false) + " 10:00:00", "number", "10"),
                obj("userId", String.valueOf(salesman.id), "title", "商户交易达标奖励",
                        "createTime", PayRoutes.day(1, false) + " 10:00:00", "number", "5"),
                obj("userId", String.valueOf(st.users.get("13800000001").id), "title", "每日收款奖励",
                        "createTime", PayRoutes.day(1, false) + " 20:00:00", "number", "2"));
    }

    private static State.User employ(State.User u, String storeCode) {
        u.merchantCode = "M000001";
        u.storeCode = storeCode;
        u.payPassword = null;
        return u;
    }
}
