/*
 * Robolectric tests that drive the split-account channel, receiver and settlement bank card
 * screens, and check both what the screens show and the rows held in backend.state. Each test
 * signs in as one of two administrators. It then opens activities directly or through the intent
 * an earlier screen started, operates views and popups, and waits for asynchronous results.
 * Screens opened earlier stay in memory, so a test can wait on their views to see a reload
 * triggered by a later screen. The helpers at the end lay lists out so rows exist, pick items from
 * wheel popups, drag the refresh layout, and decode QR bitmaps.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.config.ImagePaths;
import com.zenlemex.dumbo.model.AccountReceiverEntity;
import com.zenlemex.dumbo.model.SeparateAccountEntity;
import com.zenlemex.dumbo.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Supplier;

import backend.MerchantBackend;
import cn.addapp.pickers.widget.WheelListView;

/** Split-account channels and receivers, and the settlement bank card. */
public class ReceiversAndBankCardsTest extends JobTestBase {

    /**
     * Login of the administrator whose merchant is M000001 in backend.state. Its WeChat channel
     * goes to the split-type wheel and its ALIPAY channel offers receiver setup, so the tests use
     * it for signing, receivers and bank cards.
     */
    private static final String ADMIN = "13800000001";
    /** Administrator of the second merchant, whose channels are not applied for yet. */
    private static final String OTHER_ADMIN = "13800000006";

    /**
     * Robolectric application, used to build intents and, through its shadow, to reach the latest
     * popup window and to grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void platformSplitCreatesTheSubMerchantAndTheListReloads() throws Exception {
        open(signIn(OTHER_ADMIN, "abc123", false));
        // Waits until sign-in has stored a non-empty authorizationCode in SpUtils, so the screens
        // opened afterwards in this test run with it in place.
        waitFor(() -> !"".equals(SpUtils.getInstance().get("authorizationCode", "")));
        Activity screen = open(new Intent(app, BusinessAccountingActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The merchant has two channels. Row 0 is WECHAT and row 1 is ALIPAY, as the other tests
        // show through profitSet edits and the channelCode extra.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("支付宝分账", rowText(list, 1, R.id.tv_separate_account));
        assertEquals("未授权", rowText(list, 1, R.id.tv_separate_unauthorized));

        row(list, 1).performClick();
        // Choosing platform split on the wheel both records the sharing set and starts the QR
        // screen. The three asserts below read that record, with ledgerType "2" for this split
        // type and a ratio kept as the string "0.3".
        pick("平台分账");
        assertEquals(AuthorizedQRCodeActivity.class.getName(), waitForStart(screen).getComponent().getClassName());
        Map<String, Object> set = profitSet("M000002", "ALIPAY");
        assertEquals("2", set.get("status"));
        assertEquals("2", set.get("ledgerType"));
        assertEquals("0.3", set.get("proportion"));

        // Leaving the QR screen posts DateEntity("100"): the list reloads and the channel waits for authorisation.
        Activity qr = open(new Intent(app, AuthorizedQRCodeActivity.class));
        click(qr, R.id.toolbar_left);
        // The list is the first screen's own RecyclerView, so this wait only passes if that screen
        // reloaded after the QR screen closed. The label goes from unauthorised to awaiting
        // authorisation.
        waitFor(() -> "待授权".equals(rowText(list, 1, R.id.tv_separate_unauthorized)));
        // Once the channel awaits authorisation, a click on it leads to the QR screen again,
        // checked after idle() runs the posted work.
        row(list, 1).performClick();
        idle();
        assertEquals(AuthorizedQRCodeActivity.class.getName(), waitForStart(screen).getComponent().getClassName());
    }

    @Test
    public void aClosedChannelSaysItIsClosed() throws Exception {
        open(signIn(OTHER_ADMIN, "abc123", false));
        // The first screen is loaded before the backend row is edited. profitSet throws
        // AssertionError when no row matches the merchant and channel.
        Activity first = open(new Intent(app, BusinessAccountingActivity.class));
        RecyclerView firstList = first.findViewById(R.id.recyclerView);
        waitFor(() -> firstList.getAdapter() != null && firstList.getAdapter().getItemCount() == 2);
        // profitSet returns the live backend map, so this put changes the state the next load
        // reads. Status "1" is the value shown as closed.
        profitSet("M000002", "WECHAT").put("status", "1");
        // A fresh screen is needed because the first one already rendered the earlier status.
        Activity screen = open(new Intent(app, BusinessAccountingActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> "关闭".equals(rowText(list, 0, R.id.tv_separate_unauthorized)));
        row(list, 0).performClick();
        idle();
        // The toast is built from the row's channel label plus the closed suffix, so this assert
        // holds whatever the channel label is.
        assertEquals(rowText(list, 0, R.id.tv_separate_account) + "已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingTheWeChatChannelSubmitsTheSceneAndRatio() throws Exception {
        signIn(ADMIN, "abc123", false);
        Activity screen = open(new Intent(app, BusinessAccountingActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        // The wheel shows 接口分账 first: confirming it untouched takes that split type.
        idle();
        // Confirms through tv_determine directly instead of pick(), so the wheel keeps its first
        // item.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_determine).performClick();
        Intent next = waitForStart(screen);
        // Interface split, the first wheel item, travels to the signing screen as ledgerType "1"
        // inside the serialized accountEntity extra.
        assertEquals("1", ((SeparateAccountEntity.DataBean) next.getSerializableExtra("accountEntity")).ledgerType);

        Activity signing = open(next);
        assertEquals("M000001", text(signing, R.id.tv_authorized_number));
        assertEquals("示例便利店", text(signing, R.id.tv_authorized_name));
        // The signing screen opens with the ratio at 10%, before any drag of the seek bar.
        assertEquals("10%", text(signing, R.id.tv_window_date));
        click(signing, R.id.btn_submit);
        // Submitting with no scene description is refused with a toast and starts nothing.
        assertEquals("请输入场景描述", ShadowToast.getTextOfLatestToast());
        type(signing, R.id.et_feedback_content, "门店与品牌方分账");
        ((SeekBar) signing.findViewById(R.id.seekbar)).setProgress(25);
        // The label follows the seek bar directly: progress 25 shows "25%". The stored value below
        // divides it by 100, giving "0.25".
        assertEquals("25%", text(signing, R.id.tv_window_date));
        click(signing, R.id.btn_submit);
        Intent submitted = waitForStart(signing);
        assertEquals(SubmittedActivity.class.getName(), submitted.getComponent().getClassName());
        Map<String, Object> set = profitSet("M000001", "WECHAT");
        assertEquals("0.25", set.get("proportion"));
        assertEquals("门店与品牌方分账", set.get("describe"));
        assertEquals("1", set.get("ledgerType"));

        // The submitted screen's button posts a refresh that the channel list still in memory
        // picks up, and that row's label becomes the applying state.
        click(open(submitted), R.id.btn_submission);
        waitFor(() -> "申请中".equals(rowText(list, 0, R.id.tv_separate_unauthorized)));
        row(list, 0).performClick();
        idle();
        // A channel still being applied for only gives a toast when clicked, with the same text as
        // its label.
        assertEquals("申请中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorisationQrShowsTheStoredCodeAndSavesAPoster() throws Exception {
        open(signIn(ADMIN, "abc123", false));
        waitFor(() -> !"".equals(SpUtils.getInstance().get("authorizationCode", "")));
        Activity qr = open(new Intent(app, AuthorizedQRCodeActivity.class));
        // The QR image is read back from the ImageView's BitmapDrawable and decoded, so the assert
        // checks the encoded content and not only that an image is set.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        assertEquals("https://auth.alipay.example/merchant?code=M000001", decode(code));

        // Without the storage permission the first press only asks for it.
        qr.findViewById(R.id.rl_authorized).performLongClick();
        // The long press opens a bottom popup, and clickPopupButton asserts exactly one button
        // there carries the save label.
        clickPopupButton("保存图片");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(qr).getLastRequestedPermission().requestedPermissions[0]);
        File dir = new File(Environment.getExternalStorageDirectory(), ImagePaths.saveCodePath);
        // Holds when the folder is missing or empty, which is the state when nothing was written.
        assertFalse(dir.exists() && dir.list().length > 0);

        // Granting the permission through the application shadow lets the same long press and save
        // go through on the second try.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.rl_authorized).performLongClick();
        clickPopupButton("保存图片");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // dir.list() returns null for a missing folder, so this line also needs the save to have
        // created the folder, and it counts exactly one poster file.
        assertEquals(1, dir.list().length);
    }

    @Test
    public void openChannelListsItsReceiversAndRemovesOne() throws Exception {
        signIn(ADMIN, "abc123", false);
        Activity channels = open(new Intent(app, BusinessAccountingActivity.class));
        RecyclerView channelList = channels.findViewById(R.id.recyclerView);
        waitFor(() -> channelList.getAdapter() != null && channelList.getAdapter().getItemCount() == 2);
        // An ALIPAY channel already opened for this merchant shows the set-receivers label instead
        // of an authorisation state.
        assertEquals("设置收账方", rowText(channelList, 1, R.id.tv_separate_unauthorized));
        row(channelList, 1).performClick();
        Intent next = waitForStart(channels);
        assertEquals("ALIPAY", next.getStringExtra("channelCode"));

        Activity screen = open(next);
        assertEquals("设置分账接收方", text(screen, R.id.toolbar_title));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The list's id here is recycleView, not recyclerView as on the channel screen. The two
        // rows are the receivers already in backend.state for ALIPAY.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("张合伙", rowText(list, 0, R.id.tv_receiver_name));
        assertEquals("partner@example.com", rowText(list, 0, R.id.tv_receiver_number));
        row(list, 0).findViewById(R.id.tv_receiver_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李供货", rowText(list, 0, R.id.tv_receiver_name));
        // The delete goes through to the backend: one row of the two remains in the receivers
        // table.
        assertEquals(1, backend.state.table("receivers").size());

        click(screen, R.id.toolbar_right);
        Intent add = waitForStart(screen);
        assertEquals(AddAlipayReceiverActivity.class.getName(), add.getComponent().getClassName());
        // The add screen is opened with difference "2". The read-only view in a later test gets
        // "1" instead.
        assertEquals("2", add.getStringExtra("difference"));
    }

    @Test
    public void receiversLoadTenAPageUntilAShortPage() throws Exception {
        signIn(ADMIN, "abc123", false);
        for (int i = 0; i < 10; i++) {
            // Ten more ALIPAY rows join the two already present, giving 12. With pages of ten,
            // page one holds the two existing rows and the first eight added, and page two holds
            // the last two.
            backend.state.table("receivers").add(MerchantBackend.obj("id", 100 + i, "paternal", "M000001",
                    "channelCode", "ALIPAY", "merchantCode", "", "merchantName", "", "type", "loginName",
                    "relationalType", "", "proportion", "0.01", "alipayAccount", "1390000010" + i, "alipayName", "接收方" + i));
        }
        Activity screen = open(new Intent(app, SetReceiverActivity.class).putExtra("channelCode", "ALIPAY"));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Dragging up asks for the next page, and the adapter appends it: 10 + 2 = 12 rows.
        dragUp(screen.findViewById(R.id.refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The last row is the tenth added one, so rows keep the table's insertion order across
        // pages.
        assertEquals("接收方9", rowText(list, 11, R.id.tv_receiver_name));
        // The second page was short: no more pages are asked for.
        dragUp(screen.findViewById(R.id.refresh));
        // A fixed pause with idle, because a correct result here is the absence of a load. Waiting
        // for a change would never end.
        Thread.sleep(300);
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void alipayReceiverIsAddedThenShownReadOnly() throws Exception {
        signIn(ADMIN, "abc123", false);
        Activity screen = open(new Intent(app, SetReceiverActivity.class).putExtra("channelCode", "ALIPAY"));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(screen, R.id.toolbar_right);
        Activity add = open(waitForStart(screen));
        // In add mode the save button is shown. The read-only view below hides it.
        assertEquals(View.VISIBLE, add.findViewById(R.id.btn_preservation).getVisibility());
        type(add, R.id.tv_add_receiver_number, "13900000002");
        type(add, R.id.tv_add_receiver_name, "赵合作");
        ((SeekBar) add.findViewById(R.id.seekbar)).setProgress(40);
        click(add, R.id.btn_preservation);
        // Saving posts DateEntity("101"): the list reloads with the new receiver.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The add screen finishes itself after a successful save.
        assertTrue(add.isFinishing());
        // Index 2 is the new row, after the two existing receivers.
        Map<String, Object> saved = backend.state.table("receivers").get(2);
        assertEquals("0.40", saved.get("proportion"));
        assertEquals("赵合作", saved.get("alipayName"));

        // The click target is the row's rl_receiver area, not the delete control used earlier. It
        // opens the same add screen in view mode.
        row(list, 2).findViewById(R.id.rl_receiver).performClick();
        Intent view = waitForStart(screen);
        assertEquals("1", view.getStringExtra("difference"));
        Activity shown = open(view);
        assertEquals("13900000002", text(shown, R.id.tv_add_receiver_number));
        assertEquals("赵合作", text(shown, R.id.tv_add_receiver_name));
        assertEquals("40%", text(shown, R.id.tv_window_date));
        // In view mode the account field can't take focus and the seek bar is disabled, so the
        // shown values can't be edited.
        assertFalse(shown.findViewById(R.id.tv_add_receiver_number).isFocusable());
        assertFalse(shown.findViewById(R.id.seekbar).isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_preservation).getVisibility());
    }

    @Test
    public void weChatReceiverIsAddedWithTypeAndRelationThenShown() throws Exception {
        signIn(ADMIN, "abc123", false);
        Activity screen = open(new Intent(app, SetReceiverActivity.class).putExtra("channelCode", "WECHAT"));
        // An empty channel shows the blank page in the list's place until a receiver is added.
        Supplier<RecyclerView> list = () -> screen.findViewById(R.id.recycleView);
        click(screen, R.id.toolbar_right);
        Intent next = waitForStart(screen);
        assertEquals(AddWeChatReceiverActivity.class.getName(), next.getComponent().getClassName());
        Activity add = open(next);
        // The receiver type starts at merchant, before any pick.
        assertEquals("商户", text(add, R.id.tv_add_receiver_type));
        click(add, R.id.tv_add_receiver_type);
        // Each picker opens a wheel popup. pick() selects the matching label and confirms it, and
        // the screen then shows the chosen label.
        pick("个人openid");
        click(add, R.id.tv_add_receiver_relationship);
        pick("合作伙伴");
        assertEquals("个人openid", text(add, R.id.tv_add_receiver_type));
        assertEquals("合作伙伴", text(add, R.id.tv_add_receiver_relationship));
        type(add, R.id.tv_add_receiver_number, "oWx0001");
        type(add, R.id.tv_add_receiver_name, "王伙伴");
        ((SeekBar) add.findViewById(R.id.seekbar)).setProgress(15);
        click(add, R.id.btn_preservation);
        waitFor(() -> list.get() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() == 1);
        assertEquals("王伙伴", rowText(list.get(), 0, R.id.tv_receiver_name));
        assertEquals("oWx0001", rowText(list.get(), 0, R.id.tv_receiver_number));
        Map<String, Object> saved = backend.state.table("receivers").get(2);
        // The picked labels are saved as codes: personal openid as PERSONAL_OPENID and partner as
        // PARTNER. Progress 15 is saved as "0.15".
        assertEquals("PERSONAL_OPENID", saved.get("type"));
        assertEquals("PARTNER", saved.get("relationalType"));
        assertEquals("0.15", saved.get("proportion"));

        row(list.get(), 0).findViewById(R.id.rl_receiver).performClick();
        Intent view = waitForStart(screen);
        // For a WeChat receiver the account number travels in the merchantCode field of the
        // dataBean extra.
        assertEquals("oWx0001", ((AccountReceiverEntity.DataBean) view.getSerializableExtra("dataBean")).merchantCode);
        Activity shown = open(view);
        assertEquals("个人openid", text(shown, R.id.tv_add_receiver_type));
        assertEquals("合作伙伴", text(shown, R.id.tv_add_receiver_relationship));
        assertEquals("oWx0001", text(shown, R.id.tv_add_receiver_number));
        assertEquals("15%", text(shown, R.id.tv_window_date));
        assertEquals(View.GONE, shown.findViewById(R.id.btn_preservation).getVisibility());
    }

    @Test
    public void cardShowsTheCurrentCardAndARejectedNewOne() throws Exception {
        signIn(ADMIN, "abc123", false);
        // newFlag "2" on the merchant row is shown as review rejected. After a new submission the
        // other test sees "0" shown as under review.
        backend.state.merchants.get("M000001").put("newFlag", "2");
        backend.state.merchants.get("M000001").put("newBranchBankName", "招商银行上海分行");
        Activity card = open(new Intent(app, CardActivity.class));
        waitFor(() -> "中国工商银行".equals(text(card, R.id.tv_card_name)));
        assertEquals("**** **** **** 0001", text(card, R.id.tv_card_number));
        // A pending or rejected new card shows its panel and hides the bind button, btn_bing.
        assertEquals(View.VISIBLE, card.findViewById(R.id.li_add_card).getVisibility());
        assertEquals("审核拒绝", text(card, R.id.tv_new_audit_progress));
        assertEquals("招商银行上海分行", text(card, R.id.tv_new_card_name));
        assertEquals(View.GONE, card.findViewById(R.id.btn_bing).getVisibility());

        // tv_perfect leads to the replacement screen, passing the account name and opening code of
        // the current card as extras.
        click(card, R.id.tv_perfect);
        Intent next = waitForStart(card);
        assertEquals(ReplacebindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王示例", next.getStringExtra("AccountName"));
        assertEquals("102", next.getStringExtra("openingCode"));
    }

    @Test
    public void replacingTheCardFindsTheBankAndWaitsForReview() throws Exception {
        signIn(ADMIN, "abc123", false);
        Activity card = open(new Intent(app, CardActivity.class));
        waitFor(() -> "中国工商银行".equals(text(card, R.id.tv_card_name)));
        // With no new card recorded the panel is hidden and the bind button is offered.
        assertEquals(View.GONE, card.findViewById(R.id.li_add_card).getVisibility());
        click(card, R.id.btn_bing);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the current bank and the card's last four digits, with a line
        // break between them.
        assertTrue(((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString().contains("中国工商银行尾号\n为0001"));
        confirm.findViewById(R.id.btn_pos).performClick();
        Activity replace = open(waitForStart(card));
        // The replacement screen fills the cardholder from the current card.
        assertEquals("王示例", text(replace, R.id.et_replace_cardholder));

        type(replace, R.id.et_replace_card_number, "622588");
        // Six digits are enough for the lookup to fill in the bank name, before the full number is
        // typed.
        waitFor(() -> "招商银行".equals(text(replace, R.id.tv_replace_deposit)));
        type(replace, R.id.et_replace_card_number, "6225881234567890");
        click(replace, R.id.tv_replace_deposit);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.re_merchant) != null);
        RecyclerView banks = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.re_merchant);
        // Row 3 of the bank list is chosen, the same bank the lookup found, so the shown name
        // stays unchanged.
        row(banks, 3).performClick();
        assertEquals("招商银行", text(replace, R.id.tv_replace_deposit));
        click(replace, R.id.et_replace_nature);
        // Private account nature is saved as newAccountType "1", as asserted below.
        pick("对私");
        type(replace, R.id.et_replace_sub_branch, "招商银行上海分行");
        click(replace, R.id.tv_preservation);
        Intent done = waitForStart(replace);
        assertEquals(BindingSucceedActivity.class.getName(), done.getComponent().getClassName());
        Map<String, Object> m = backend.state.merchants.get("M000001");
        // Saving resets newFlag to "0", the under-review state, and stores the bank code "308" for
        // the bank found.
        assertEquals("0", m.get("newFlag"));
        assertEquals("308", m.get("newOpeningCode"));
        assertEquals("1", m.get("newAccountType"));

        // Leaving the success screen refreshes the card screen and unwinds to it.
        Activity succeed = open(done);
        click(succeed, R.id.toolbar_left);
        waitFor(() -> "审核中".equals(text(card, R.id.tv_new_audit_progress))
                && card.findViewById(R.id.li_add_card).getVisibility() == View.VISIBLE);
        // The new card number is masked down to its last four digits, 7890 of 6225881234567890.
        assertEquals("**** **** **** 7890", text(card, R.id.tv_new_card_number));
        assertEquals("招商银行上海分行", text(card, R.id.tv_new_card_name));
        // Both the replacement and success screens finish, which leaves the card screen on top.
        assertTrue(replace.isFinishing() && succeed.isFinishing());
    }

    @Test
    public void receiverSaveNeedsAccountAndNameAndRatiosStayWithinAWhole() throws Exception {
        signIn(ADMIN, "abc123", false);
        Activity add = open(new Intent(app, AddAlipayReceiverActivity.class)
                .putExtra("channelCode", "ALIPAY").putExtra("difference", "2"));
        click(add, R.id.btn_preservation);
        assertEquals("请输入分帐接收方账号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_add_receiver_number, "13900000003");
        // clickAgain waits past the double-tap guard. A plain click this soon after the first
        // would be ignored.
        clickAgain(add, R.id.btn_preservation);
        assertEquals("请输入分帐接收方名称", ShadowToast.getTextOfLatestToast());
        // The seeded receivers hold 30%; 80% more is refused and the reason is shown.
        type(add, R.id.tv_add_receiver_name, "钱合作");
        ((SeekBar) add.findViewById(R.id.seekbar)).setProgress(80);
        clickAgain(add, R.id.btn_preservation);
        // The ratio refusal comes from the asynchronous save, so the toast is waited for instead
        // of read at once.
        waitForToast("分账比例合计不能超过100%");
        assertFalse(add.isFinishing());
        // The refusal keeps the screen open and leaves the receivers table at its two existing
        // rows.
        assertEquals(2, backend.state.table("receivers").size());
    }

    @Test
    public void replacementChecksItsFieldsAndTellsSharedBinsApartByEightDigits() throws Exception {
        signIn(ADMIN, "abc123", false);
        Activity replace = open(new Intent(app, ReplacebindingActivity.class).putExtra("type", "1")
                .putExtra("IdCard", "310101199001011234").putExtra("AccountName", "王示例").putExtra("openingCode", "102"));
        click(replace, R.id.tv_preservation);
        // With no card number, the save is refused before any other field is checked.
        assertEquals("请输入正确银行卡号", ShadowToast.getTextOfLatestToast());
        type(replace, R.id.et_replace_card_number, "999999");
        // A prefix with no bank behind it gives a toast, and the bank field stays unset, so the
        // next save fails on bank details.
        waitForToast("未查询到该卡号所属银行");
        click(replace, R.id.tv_preservation);
        assertEquals("开户行信息有误", ShadowToast.getTextOfLatestToast());
        type(replace, R.id.et_replace_card_number, "623456");
        // A six-digit prefix shared by more than one bank shows the other-bank label. Eight digits
        // then narrow it to a single bank.
        waitFor(() -> "其它行".equals(text(replace, R.id.tv_replace_deposit)));
        type(replace, R.id.et_replace_card_number, "62345601");
        waitFor(() -> "交通银行".equals(text(replace, R.id.tv_replace_deposit)));
        click(replace, R.id.tv_preservation);
        // The remaining checks run in order: sub-branch name first, then account nature.
        assertEquals("请输入详细支行名称", ShadowToast.getTextOfLatestToast());
        type(replace, R.id.et_replace_sub_branch, "交通银行上海分行");
        click(replace, R.id.tv_preservation);
        assertEquals("请选择账户性质", ShadowToast.getTextOfLatestToast());
        // A card typed after a pick from the list is saved with its own bank's code.
        click(replace, R.id.tv_replace_deposit);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.re_merchant) != null);
        // Row 0 is picked first, so the bank name saved below shows the later lookup replaced the
        // pick.
        row(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.re_merchant), 0).performClick();
        type(replace, R.id.et_replace_card_number, "622588");
        waitFor(() -> "招商银行".equals(text(replace, R.id.tv_replace_deposit)));
        type(replace, R.id.et_replace_card_number, "6225881234567890");
        click(replace, R.id.et_replace_nature);
        pick("对私");
        click(replace, R.id.tv_preservation);
        // Waits on the backend row, since the save is asynchronous, and then checks the code
        // matches the looked-up bank.
        waitFor(() -> "招商银行".equals(backend.state.merchants.get("M000001").get("newOpeningBankName")));
        assertEquals("308", backend.state.merchants.get("M000001").get("newOpeningCode"));
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the main looper, so clicks and posted results take effect
        // before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a control again after the app's one-second guard against double taps. */
    private static void clickAgain(Activity a, int id) throws InterruptedException {
        // 1100 ms clears a one-second guard with a margin. The sleep is real time on the test
        // thread.
        Thread.sleep(1100);
        click(a, id);
    }

    /** Drags the refresh layout's content up by a long way, as a user asking for more. */
    private static void dragUp(View layout) {
        // The layout gets a real size first, so touch coordinates fall inside it and the content
        // can scroll.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1500);
        long t = SystemClock.uptimeMillis();
        // Finger at x = 500 goes down at y = 1300, moves to 900 and then 300, and lifts. That is a
        // 1000-pixel upward drag, with events 50 ms apart.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 1300}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_UP, 300}};
        for (int[] m : moves) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, m[0], 500, m[1], 0));
        }
        // Runs whatever the drag queued, such as a load request.
        idle();
    }

    /** The row at the position, after laying the list out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after layout. 1080 by 1920 is the screen-sized
        // area the rows are bound into.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position that isn't laid out within that height has no holder, and this call then
        // fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Used for TextView children only, and the cast fails for any other view type.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Picks the item on the wheel of the popup showing and confirms it. */
    private void pick(String item) {
        // Runs the queued work first, so the popup opened by the last click exists.
        idle();
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        WheelListView wheel = content.findViewById(R.id.wheelview_single);
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            // Every item equal to the label is clicked, so with duplicates the last one stays
            // selected. With no match the wheel keeps its selection and that is confirmed.
            if (item.equals(wheel.getAdapter().getItem(i))) wheel.performItemClick(null, i, i);
        }
        content.findViewById(R.id.tv_determine).performClick();
        // Lets the screen apply the confirmed choice before the caller reads it.
        idle();
    }

    /** Clicks the button of the bottom popup showing that has the text. */
    private void clickPopupButton(String label) {
        idle();
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, so the count check
        // also fails when another button shares the words.
        content.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        idle();
    }

    private Map<String, Object> profitSet(String merchantCode, String channelCode) {
        // Linear search over the profitSets table that returns the first row matching both codes.
        // It is the live map, not a copy.
        for (Map<String, Object> set : backend.state.table("profitSets")) {
            if (set.get("merchantCode").equals(merchantCode) && set.get("channelCode").equals(channelCode)) return set;
        }
        throw new AssertionError("no sharing set " + channelCode);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        assertNotNull(bitmap);
        // The QR reader needs packed ARGB ints in row order, so all w * h pixels are copied out
        // with a stride of one row.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The luminance source turns the pixels to grey, the binariser thresholds them, and the
        // reader decodes. The reader throws if no QR code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
