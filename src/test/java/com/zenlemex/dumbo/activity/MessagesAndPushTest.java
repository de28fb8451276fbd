/*
 * Robolectric tests drive the merchant app's message tabs, news list and push receiver against an
 * in-memory backend whose tables the tests edit directly. A test signs in, often through
 * openMessages, which opens Home first. It then clicks rows or tabs or drags a list, idling the
 * main looper after each action so queued work runs before the assertions. Pushes go through
 * push(), which hands a JSON extra to JPushInterface.deliverPush. Assertions check started
 * intents, list rows, stored preferences, spoken text, and the backend rows the app updates, such
 * as read flags and read counts.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.widget.dialog.DialogManager;
import com.zenlemex.dumbo.widget.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.MerchantBackend;
import cn.jpush.android.api.JPushInterface;

/** Messages, news and push: the message tabs, the news list and the pushes the receiver handles. */
public class MessagesAndPushTest extends JobTestBase {

    @Test
    public void systemMessageIsMarkedReadAndOpensItsQrCode() throws Exception {
        NewMessageActivity messages = openMessages();
        RecyclerView list = messages.findViewById(R.id.rv_system_message);
        // The adapter is filled asynchronously, so the test polls until both system messages are
        // listed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("关注公众号", rowText(list, 0, R.id.tv_item_message_title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_unread).getVisibility());
        // Clicking the row hides its unread dot at once, before the details screen is opened.
        clickRow(list, 0);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_unread).getVisibility());
        Intent details = waitForStart(messages);
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The read report reaches the backend after the click, so the test polls until message "2"
        // moves from flag "1", which addMessage gives unread messages, to "2".
        waitFor(() -> "2".equals(message("2").get("flag")));
        Activity page = open(details);
        assertEquals("扫码关注公众号，及时接收收款通知", text(page, R.id.tv_message_wechat_Ipput));
        assertNotNull(((ImageView) page.findViewById(R.id.img_message_wechat_code)).getDrawable());
    }

    @Test
    public void systemMessagesRouteByType() throws Exception {
        String admin = String.valueOf(backend.state.users.get("13800000001").id);
        // Clearing the table leaves only the five messages added below, so the list holds exactly
        // five rows.
        backend.state.table("messages").clear();
        addMessage(admin, "8", "8");
        addMessage(admin, "7", "7");
        addMessage(admin, "6", "6");
        // Type "3" rows split on merchantFlag: "1" leads to InputSuccessActivity with the merchant
        // name, and "2" leads to FailApplyActivity with the refusal reason.
        addMessage(admin, "5", "3").putAll(MerchantBackend.obj("merchantFlag", "2", "messagesecondNews", "资料不全"));
        addMessage(admin, "4", "3").putAll(MerchantBackend.obj("merchantFlag", "1", "merchantName", "示例便利店"));
        NewMessageActivity messages = openMessages();
        RecyclerView list = messages.findViewById(R.id.rv_system_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // The rows show messages 4, 5, 6, 7, 8 in that order, as started[0] carries message 4's
        // merchant name and started[2] carries the title 通知6.
        Class<?>[] expected = {InputSuccessActivity.class, FailApplyActivity.class, MessageParticularsActivity.class,
                VerifyPasswordActivity.class, BusinessAccountingActivity.class};
        Intent[] started = new Intent[expected.length];
        // Each click waits for its own started intent, so every row's target is checked before the
        // next row is clicked.
        for (int i = 0; i < expected.length; i++) {
            clickRow(list, i);
            started[i] = waitForStart(messages);
            assertEquals(expected[i].getName(), started[i].getComponent().getClassName());
        }
        assertEquals("示例便利店", started[0].getStringExtra("merchantName"));
        assertEquals("资料不全", started[1].getStringExtra("refuseReason"));
        assertEquals("通知6", started[2].getStringExtra("messagefirsttitle"));
        // The type "8" row carries its own action label.
        assertEquals("前往设置", rowText(list, 4, R.id.tv_item_message_see));
    }

    @Test
    public void systemMessagesLoadTheNextPageOnDragUp() throws Exception {
        String admin = String.valueOf(backend.state.users.get("13800000001").id);
        // Ten unread type "0" messages are added, ids 11 to 20, so the list is longer than the
        // first page of ten.
        for (int i = 11; i <= 20; i++) addMessage(admin, String.valueOf(i), "0");
        NewMessageActivity messages = openMessages();
        RecyclerView list = messages.findViewById(R.id.rv_system_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolls to the last loaded row, the tenth, so the drag starts at the bottom of the list.
        row(list, 9);
        // The refresh layout belongs to the first fragment's view, not to the activity layout.
        dragUp(messages.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The twelfth row is not one of the added messages (their titles are 通知 plus the id), so
        // it arrived with the second page.
        assertEquals("系统通知", rowText(list, 11, R.id.tv_item_message_title));
    }

    @Test
    public void tradeNoticeOpensTheBill() throws Exception {
        NewMessageActivity messages = openMessages();
        // The trade tab has its own list view, rv_transaction_message.
        clickTab(messages, "交易通知");
        RecyclerView list = messages.findViewById(R.id.rv_transaction_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        Intent bill = waitForStart(messages);
        assertEquals(DealflowBillActivity.class.getName(), bill.getComponent().getClassName());
        // Opening the notice marks message "3" read in the backend.
        waitFor(() -> "2".equals(message("3").get("flag")));
        Activity page = open(bill);
        assertEquals("12.50", text(page, R.id.tv_bill_Amt));
        assertEquals("O000001", text(page, R.id.tv_orderNum));
    }

    @Test
    public void tradeNoticesRouteByType() throws Exception {
        String admin = String.valueOf(backend.state.users.get("13800000001").id);
        addMessage(admin, "5", "5");
        // Type "4" carries amount, pay type and order number, and the order number reaches the
        // bill as the extra orderNum.
        addMessage(admin, "4", "4").putAll(MerchantBackend.obj("amt", "20.00", "payType", "支付宝", "orderNumber", "O4"));
        NewMessageActivity messages = openMessages();
        clickTab(messages, "交易通知");
        RecyclerView list = messages.findViewById(R.id.rv_transaction_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        clickRow(list, 0);
        Intent bill = waitForStart(messages);
        assertEquals(DealflowBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("O4", bill.getStringExtra("orderNum"));
        clickRow(list, 1);
        // A type "5" notice opens MyChapterActivity instead of a bill.
        assertEquals(MyChapterActivity.class.getName(), waitForStart(messages).getComponent().getClassName());
    }

    @Test
    public void newsOpensTheArticleAndCountsTheRead() throws Exception {
        AdministratorsActivity home = open(signIn("13800000001", "abc123", false));
        MarqueeView marquee = home.findViewById(R.id.marqueeView);
        // Waits until the marquee holds two news items loaded by Home.
        waitFor(() -> marquee.getChildCount() == 2);
        assertTrue(marquee.isShown());
        // Clicking the marquee's current item opens the news list.
        marquee.getCurrentView().performClick();
        RealActivity news = open(waitForStart(home));
        RecyclerView list = news.findViewById(R.id.rv_information);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        clickRow(list, 0);
        Intent web = waitForStart(news);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Opening an article counts the read, so the first information row's readNumber is polled
        // until it becomes "13".
        waitFor(() -> "13".equals(backend.state.table("information").get(0).get("readNumber")));
        Activity page = open(web);
        assertEquals("收款到账提醒功能上线", text(page, R.id.toolbar_title));
    }

    @Test
    public void newsLoadsTheNextPageOfFifteenOnDragUp() throws Exception {
        // Adds sixteen articles, ids 3 to 18. The list then shows fifteen, one page, and a drag
        // loads the last three for eighteen in all.
        for (int i = 3; i <= 18; i++) {
            backend.state.table("information").add(MerchantBackend.obj("id", i, "title", "资讯" + i, "readNumber", "0",
                    "mainPicture", "", "type", "2", "excerptsUrl", "", "content", ""));
        }
        signIn("13800000001", "abc123", false);
        // The news screen is opened directly after sign-in rather than through Home.
        RealActivity news = open(new Intent(RuntimeEnvironment.getApplication(), RealActivity.class));
        RecyclerView list = news.findViewById(R.id.rv_information);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        row(list, 14);
        dragUp(news.findViewById(R.id.refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 18);
    }

    @Test
    public void paymentPushIsSpokenAndRefreshesHome() throws Exception {
        AdministratorsActivity home = open(signIn("13800000001", "abc123", false));
        // Home fills the receipt count asynchronously, so the baseline is read only once it is
        // shown.
        waitFor(() -> !text(home, R.id.tv_penReceipts).isEmpty());
        int before = Integer.parseInt(text(home, R.id.tv_penReceipts));
        // Moves one paid order to today so that a Home reload counts one more receipt.
        payToday();
        DialogManager.getInstance().release();
        // Type "02" is a payment push; its msg is the text to speak.
        push("{\"applyType\":\"B\",\"yeWuType\":\"02\",\"code\":\"C\",\"msg\":\"微信收款25.00元\"}");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine does not run its init callback on its own, so the test reports success
        // by hand and the queued text is spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("微信收款25.00元", shadowOf(tts).getLastSpokenText());
        // The count rising by one shows the push also reloaded Home.
        waitFor(() -> text(home, R.id.tv_penReceipts).equals(String.valueOf(before + 1)));
    }

    @Test
    public void refreshPushesReloadHome() throws Exception {
        AdministratorsActivity home = open(signIn("13800000001", "abc123", false));
        waitFor(() -> !text(home, R.id.tv_penReceipts).isEmpty());
        int before = Integer.parseInt(text(home, R.id.tv_penReceipts));
        // A fresh order is moved to today before each push, so each reload shows one more receipt:
        // before+1, then before+2.
        payToday();
        push("{\"applyType\":\"B\",\"yeWuType\":\"05\"}");
        waitFor(() -> text(home, R.id.tv_penReceipts).equals(String.valueOf(before + 1)));
        payToday();
        push("{\"applyType\":\"B\",\"yeWuType\":\"11\"}");
        waitFor(() -> text(home, R.id.tv_penReceipts).equals(String.valueOf(before + 2)));
    }

    @Test
    public void statusAndWechatPushes() throws Exception {
        open(signIn("13800000001", "abc123", false));
        // A type "01" push stores userStatus as status and msg as the refusal reason.
        push("{\"applyType\":\"B\",\"yeWuType\":\"01\",\"userStatus\":\"2\",\"msg\":\"照片不清晰\"}");
        assertEquals("2", SpUtils.getInstance().get("status", ""));
        assertEquals("照片不清晰", SpUtils.getInstance().get("refuseReason", ""));
        // With role "0", a status "0" push sets role to "1".
        SpUtils.getInstance().put("role", "0");
        push("{\"applyType\":\"B\",\"yeWuType\":\"01\",\"userStatus\":\"0\"}");
        assertEquals("0", SpUtils.getInstance().get("status", ""));
        assertEquals("1", SpUtils.getInstance().get("role", ""));
        // A type "04" push stores msg as the WeChat QR address and shows a dialog with the QR
        // image.
        push("{\"applyType\":\"B\",\"yeWuType\":\"04\",\"msg\":\"https://weixin.example/qr2\"}");
        assertEquals("https://weixin.example/qr2", SpUtils.getInstance().get("messagesecondtitleUrl", ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.rl_wechat_code)).getDrawable());
        // Pushes of other apply types are left alone.
        push("{\"applyType\":\"A\",\"yeWuType\":\"01\",\"userStatus\":\"4\"}");
        assertEquals("0", SpUtils.getInstance().get("status", ""));
    }

    @Test
    public void splitAccountPushReloadsAndNotificationWakesTheScreen() throws Exception {
        signIn("13800000001", "abc123", false);
        Activity split = open(new Intent(RuntimeEnvironment.getApplication(), BusinessAccountingActivity.class));
        RecyclerView list = split.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        for (Map<String, Object> set : backend.state.table("profitSets")) {
            // Setting the WeChat profit set to status "0" makes its row show 设置收账方 once the split
            // list is reloaded.
            if ("WECHAT".equals(set.get("channelCode"))) set.put("status", "0");
        }
        push("{\"applyType\":\"B\",\"yeWuType\":\"10\"}");
        // rowTexts joins every row's label, so contains matches the label in any row.
        waitFor(() -> rowTexts(list, R.id.tv_separate_unauthorized).contains("设置收账方"));

        // With the screen off and no wake locks held, a wake lock found afterwards must come from
        // the notification handling.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).setIsScreenOn(false);
        ShadowPowerManager.clearWakeLocks();
        // A received notification with an empty bundle is enough to wake the screen.
        JPushInterface.deliverPush(RuntimeEnvironment.getApplication(),
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
    }

    /** Signs in as the administrator and opens the message screen from the home toolbar. */
    private NewMessageActivity openMessages() throws Exception {
        // The unread WeChat reminder comes after Home has loaded, so the icon opens the list, not its QR dialog.
        List<Map<String, Object>> reminders = backend.state.table("messages").stream()
                .filter(m -> "2".equals(m.get("messagetype")) && "1".equals(m.get("flag"))).collect(Collectors.toList());
        // Unread type "2" reminders are briefly marked read so Home's load does not react to them.
        reminders.forEach(m -> m.put("flag", "2"));
        AdministratorsActivity home = open(signIn("13800000001", "abc123", false));
        waitFor(() -> !text(home, R.id.tv_penReceipts).isEmpty());
        // The reminders become unread again before the toolbar icon is clicked.
        reminders.forEach(m -> m.put("flag", "1"));
        // Advances the main looper's clock two seconds so work Home posted with a delay runs
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(home, R.id.toolbar_right);
        Intent intent = waitForStart(home);
        assertEquals(NewMessageActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /**
     * Looks up a message by its string messageId; a missing id fails the test with an
     * AssertionError.
     */
    private Map<String, Object> message(String id) {
        for (Map<String, Object> m : backend.state.table("messages")) {
            if (id.equals(m.get("messageId"))) return m;
        }
        throw new AssertionError("no message " + id);
    }

    /**
     * Builds an unread message (flag "1") titled 通知 plus the id, with content 内容 plus the id. The
     * map is returned so callers can add type-specific fields with putAll. Ids must be strings, as
     * message() compares with equals.
     */
    private Map<String, Object> addMessage(String userId, String id, String type) {
        Map<String, Object> m = MerchantBackend.obj("messageId", id, "userId", userId, "messagetype", type, "flag", "1",
                "messagefirsttitle", "通知" + id, "messagesecondtitle", "内容" + id, "createTime", "2024-01-01 08:00:00");
        backend.state.table("messages").add(m);
        return m;
    }

    /** Delivers a business push as the push service would. */
    private static void push(String extra) {
        // The business JSON travels in the EXTRA_EXTRA string, and the receiver reads fields such
        // as applyType and yeWuType from it.
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_EXTRA, extra);
        JPushInterface.deliverPush(RuntimeEnvironment.getApplication(),
                JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
        // Idling runs the receiver's posted work, so assertions right after push() see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // row() scrolls the row into view and binds it first; idling afterwards lets the click's
        // work run.
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today's payment: the newest earlier paid order of the merchant moves to today. */
    private void payToday() {
        String today = LocalDate.now().toString();
        // Takes the first matching order in table order: paid (tradeState "1"), of merchant
        // M000001, created on a day other than today. A second call finds another order, because
        // the first now starts with today's date.
        for (Map<String, Object> o : backend.state.table("orders")) {
            if ("1".equals(o.get("tradeState")) && "M000001".equals(o.get("merchantCode"))
                    && !String.valueOf(o.get("createTime")).startsWith(today)) {
                o.put("createTime", today + " 20:00:00");
                return;
            }
        }
        // No order left to move fails the test, since the count could no longer rise.
        throw new AssertionError("no earlier order");
    }

    private static String rowTexts(RecyclerView list, int id) {
        StringBuilder sb = new StringBuilder();
        // Appends a comma after every row, so rows "A" and "B" give "A,B,".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) sb.append(rowText(list, i, id)).append(',');
        return sb.toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The view with the id is cast to TextView, so id must name a text view in the row.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The row at the position, scrolled into the shown list. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling make the list bind a holder for the position. Without a shown list
        // with height, findViewHolderForAdapterPosition would have no holder to return.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShown() && list.getHeight() > 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the content up by half the view's height, as a user asks for more. */
    private static void dragUp(View v) {
        long t = SystemClock.uptimeMillis();
        // For a view 800 high, the drag runs at x = width/2 from y 600 through 400 to 200.
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.75f, to = v.getHeight() * 0.25f;
        // Down, two moves and up are spaced 50 ms apart from one start time, so the gesture reads
        // as a single drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the tab whose title is the text. */
    private static void clickTab(Activity a, String title) {
        // The tab views are the children of tb_bar's first child, each a TextView with its title.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tb_bar)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab with a matching title is clicked; if none matches, nothing is clicked and
            // no error is raised.
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
