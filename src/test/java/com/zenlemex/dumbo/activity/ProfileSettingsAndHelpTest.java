/*
 * Tests the jobs reached from the Personal tab: profile and avatar, nickname, seals, language, the
 * push switch, the help centre, feedback, customer service and About, together with their refusal
 * paths. Each test seeds backend.state, signs in through personal(phone, salesman), and taps
 * through the screens. It plays the outside apps (gallery, camera, cropper, settings) itself,
 * answering the recorded startActivityForResult intents with files written by jpeg(). Storage and
 * camera permissions are granted through the shadow application before a picker tap; without them
 * the picker is refused. The helpers mirror those of the prepaid tests, but personal here does not
 * wait for Home's first load.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.view.language.LanguageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.MerchantBackend;
import cn.jpush.android.api.JPushInterface;

/** Profile, settings and help: every job starts from the Personal tab of a role home. */
public class ProfileSettingsAndHelpTest extends JobTestBase {

    /**
     * The merchant admin 13800000001 sees the separate-account row and a profile with role,
     * merchant name, license and account code. The album result is cropped at 240 pixels and
     * uploaded. The new URL, under the backend's /files/, is stored both in the backend and in
     * SpUtils. Going back shows the avatar as a decoded bitmap on Personal.
     */
    @Test
    public void profileShowsTheMerchantAndANewAvatarIsCroppedUploadedAndShown() throws Exception {
        FragmentActivity home = personal("13800000001", false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_mine_separate).getVisibility());
        click(home, R.id.rl_account_info);
        PersonalCenterActivity center = open(waitForStart(home));
        assertEquals("管理员", text(center, R.id.tv_role));
        assertEquals("示例便利店", text(center, R.id.tv_merchantName));
        assertEquals("91310000MA1FL00001", text(center, R.id.tv_license));
        assertEquals(View.VISIBLE, center.findViewById(R.id.li_accountCode).getVisibility());

        grantStorage();
        click(center, R.id.li_personal_head);
        // Item 1 of the bottom sheet is the album.
        pickItem(1);
        ShadowActivity.IntentForResult album = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(center).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("head.jpg"))));
        ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(240, crop.intent.getIntExtra("outputX", 0));
        // The test plays the cropper: it writes the picture where the app asked (a fixed /sdcard path).
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Records whether the directory was made here, so the finally block removes only what the
        // test created.
        boolean madeDir = cropped.getParentFile().mkdirs();
        try {
            Files.copy(jpeg("cropped.jpg").toPath(), cropped.toPath(), StandardCopyOption.REPLACE_EXISTING);
            shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
            waitForToast("头像修改成功");
        } finally {
            // The finally block runs even when the toast wait fails, so no cropped file is left
            // for later tests.
            cropped.delete();
            if (madeDir) cropped.getParentFile().delete();
        }
        String url = backend.state.users.get("13800000001").headImgUrl;
        assertTrue(url.startsWith(backend.url() + "/files/"));
        assertEquals(url, SpUtils.getInstance().get("headImgUrl", ""));

        click(center, R.id.toolbar_left);
        ImageView avatar = home.findViewById(R.id.iv_account_icon);
        // The avatar loads asynchronously; the wait ends once the ImageView holds a
        // BitmapDrawable.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * The clerk 13800000004 sees neither the separate-account row nor the merchant name. A saved
     * nickname reaches the backend and updates both the open profile and Personal without
     * reopening either.
     */
    @Test
    public void nicknameChangeIsSavedAndShownOnPersonal() throws Exception {
        FragmentActivity home = personal("13800000004", false);
        assertEquals("收银员", text(home, R.id.tv_account_name_text));
        assertEquals(View.GONE, home.findViewById(R.id.rl_mine_separate).getVisibility());
        click(home, R.id.rl_account_info);
        PersonalCenterActivity center = open(waitForStart(home));
        assertEquals("店员", text(center, R.id.tv_role));
        assertEquals(View.GONE, center.findViewById(R.id.li_merchantName).getVisibility());
        click(center, R.id.li_nickname);
        ModifyNicknameActivity modify = open(waitForStart(center));
        type(modify, R.id.et_nickname, "小王");
        click(modify, R.id.btn_changenickname_next);
        waitForToast("昵称修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("小王", backend.state.users.get("13800000004").nickName);
        assertEquals("小王", text(center, R.id.tv_name_formation));
        assertEquals("小王", text(home, R.id.tv_account_name_text));
        // A closed profile screen no longer listens for nickname changes.
        assertDestroyReleasesReceiver(PersonalCenterActivity.class, new Intent(BroadcastActions.refreshPersonAction));
    }

    /**
     * Ten seals of number 1 take the salesman's count from 15, as shown on the dashboard test, to
     * 25. The first page lists 10 rows. Scrolling to the bottom and dragging up brings the 2
     * seeded rows, for 12. The explanation dialog closes, and btn_chapter_see opens feedback.
     */
    @Test
    public void sealsArePagedExplainedAndLeadToFeedback() throws Exception {
        String salesman = String.valueOf(backend.state.users.get("13800000005").id);
        for (int i = 1; i <= 10; i++) {
            // Inserted at index 0, ahead of the seeded rows, so the first page holds only these
            // ten.
            backend.state.table("seals").add(0, MerchantBackend.obj("userId", salesman, "title", "奖励" + i,
                    "createTime", "2024-01-" + (10 + i) + " 10:00:00", "number", "1"));
        }
        FragmentActivity home = personal("13800000005", true);
        waitFor(() -> "25".equals(text(home, R.id.tv_person_chapter_number)));
        click(home, R.id.rl_person_chapter);
        MyChapterActivity seals = open(waitForStart(home));
        RecyclerView list = seals.findViewById(R.id.re_chapter);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("25", text(seals, R.id.tv_chapter_number));
        ViewGroup page = seals.findViewById(R.id.refresh);
        // Moves the refresh layout's content to its bottom, so the drag that follows asks for more
        // rows.
        page.getChildAt(0).scrollTo(0, 100000);
        dragUp(page);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        click(seals, R.id.toolbar_text);
        // The toolbar tap is the last thing to show a dialog, so the latest dialog is the
        // explanation.
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        explanation.findViewById(R.id.img_chapter_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(explanation.isShowing());
        click(seals, R.id.btn_chapter_see);
        assertEquals(FeedbackActivity.class.getName(), waitForStart(seals).getComponent().getClassName());
    }

    /**
     * Follow-system starts ticked. Choosing English restarts ClerkActivity as a fresh task and
     * finishes the language screen, and the new home reads "Home". The choice is kept as language
     * 1, so the screen reopens with English ticked. Choosing simplified Chinese restarts again
     * under "首页".
     */
    @Test
    public void languageChoiceRestartsTheHomeUnderItsLocaleAndIsKept() throws Exception {
        FragmentActivity home = personal("13800000004", false);
        click(home, R.id.rl_mine_setting);
        AccountSecurityActivity security = open(waitForStart(home));
        click(security, R.id.li_language);
        SetLanguageActivity language = open(waitForStart(security));
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_followsystem).getVisibility());
        click(language, R.id.rl_english);
        Intent restart = waitForStart(language);
        assertEquals(ClerkActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(language.isFinishing());
        Activity restarted = open(restart);
        assertNotNull(withText(restarted.getWindow().getDecorView(), "Home"));

        assertEquals(1, LanguageManager.getInstance().getLanguage());
        SetLanguageActivity again = open(new Intent(restarted, SetLanguageActivity.class));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_english).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_followsystem).getVisibility());
        click(again, R.id.rl_simplified_chinese);
        Activity chinese = open(waitForStart(again));
        assertNotNull(withText(chinese.getWindow().getDecorView(), "首页"));
    }

    /**
     * The alias is "B_", the phone, the user's token and "_XFB" joined together. Each tap on
     * img_push toggles it: off removes the alias and blanks the text, on sets it back with a
     * toast, and the icon follows. With system notifications disabled, turning on instead shows an
     * alert whose positive button opens this package's notification settings, and the alias is
     * then set.
     */
    @Test
    public void pushSwitchRemovesAndSetsTheAliasAndAsksForSettingsWhenOff() throws Exception {
        FragmentActivity home = personal("13800000004", false);
        click(home, R.id.rl_mine_setting);
        AccountSecurityActivity security = open(waitForStart(home));
        String alias = "B_13800000004_" + backend.state.users.get("13800000004").token + "_XFB";
        assertEquals(alias, text(security, R.id.tv_alert));

        click(security, R.id.img_push);
        assertNull(JPushInterface.getAlias(security));
        assertEquals("", text(security, R.id.tv_alert));
        assertEquals(R.mipmap.btn_off_switch, resOf(security.findViewById(R.id.img_push)));
        click(security, R.id.img_push);
        assertEquals("推送已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(alias, JPushInterface.getAlias(security));
        assertEquals(alias, text(security, R.id.tv_alert));
        assertEquals(R.mipmap.btn_on_switch, resOf(security.findViewById(R.id.img_push)));

        // This third tap turns push off again, so the next tap is an attempt to turn it on.
        click(security, R.id.img_push);
        // The system's switch outlives the test, so it is turned back on at the end.
        NotificationManager notifications = (NotificationManager) security.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        try {
            click(security, R.id.img_push);
            assertNull(JPushInterface.getAlias(security));
            alert("通知未开启，开启后可及时收到收款提醒").findViewById(R.id.btn_pos).performClick();
            Intent settings = waitForStart(security);
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
            assertEquals(security.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
            assertEquals(alias, JPushInterface.getAlias(security));
        } finally {
            shadowOf(notifications).setNotificationsEnabled(true);
        }
    }

    /**
     * The 14 added questions and the seeded ones make a first page of 15 and a second that ends at
     * 17. Two quick keystrokes leave only "收款"'s single match, and the sleeps prove that no late
     * reply replaces it. Cancel restores the search button and 15 rows, still 15 after a wait. Row
     * 1 then opens its answer.
     */
    @Test
    public void helpCentreFiltersAsTypedCancelsAndOpensAnAnswer() throws Exception {
        for (int i = 1; i <= 14; i++) {
            backend.state.table("help").add(MerchantBackend.obj("title", "问题" + i, "content", "解答" + i));
        }
        FragmentActivity home = personal("13800000004", false);
        click(home, R.id.rl_mine_help);
        HelpenterActivity help = open(waitForStart(home));
        RecyclerView list = help.findViewById(R.id.rv_help);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        // Scrolls to the last row of the first page, so the drag asks for the next one.
        row(list, 14);
        dragUp(help.findViewById(R.id.refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 17);

        click(help, R.id.re_search);
        assertEquals(View.VISIBLE, help.findViewById(R.id.re_input_search).getVisibility());
        // Typed quickly, one search a keystroke: only the last keyword's answers are listed.
        type(help, R.id.et_search, "收");
        type(help, R.id.et_search, "收款");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.isShown());
        // Gives a late reply to the first keyword time to arrive; the count must stay at 1.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("收款失败怎么办", rowText(list, 0, R.id.tv_help_title));
        click(help, R.id.tv_heplenter_cancel);
        assertEquals(View.VISIBLE, help.findViewById(R.id.re_search).getVisibility());
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // The list is loaded once: no second page 1 follows.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, list.getAdapter().getItemCount());

        // In the full list, row 1 is the same question that the search matched.
        row(list, 1).performClick();
        Intent answer = waitForStart(help);
        assertEquals(HelpDetailsActivity.class.getName(), answer.getComponent().getClassName());
        Activity details = open(answer);
        assertEquals("收款失败怎么办", text(details, R.id.tv_help_title));
        assertEquals("请确认顾客付款码有效、网络正常后重新扫码。", text(details, R.id.tv_help_content));
    }

    /**
     * Four feedback types load, and row 1 is "界面问题". Eight characters of text give "8/150". Two
     * album pictures fill the photo grid to "2/3" and swap the add tiles. Tapping a photo opens
     * EnlargePicActivity. Submitting and confirming the thank-you alert finishes the screen and
     * stores one opinion with two uploaded URLs.
     */
    @Test
    public void feedbackWithTwoScreenshotsIsKept() throws Exception {
        FragmentActivity home = personal("13800000004", false);
        click(home, R.id.rl_mine_chapter);
        FeedbackActivity feedback = open(waitForStart(home));
        RecyclerView types = feedback.findViewById(R.id.re_feedback);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 4);
        row(types, 1).performClick();
        type(feedback, R.id.et_feedback_content, "收款页面偶尔卡住");
        assertEquals("8/150", text(feedback, R.id.tv_feedback_content_number));

        grantStorage();
        click(feedback, R.id.re_identity_spe);
        pickItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Intent picked = new Intent();
        // A multi-select result carries its files as ClipData items; the first is made by
        // newRawUri with an empty label, and the second is added to it.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(jpeg("shot1.jpg"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(jpeg("shot2.jpg"))));
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        RecyclerView photos = feedback.findViewById(R.id.recycler_photoSpe);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        assertEquals("2/3", text(feedback, R.id.tv_feedback_photo_number));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.re_identity_tail).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.re_identity_spe).getVisibility());
        row(photos, 0);
        ((ViewGroup) photos.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        Intent enlarge = waitForStart(feedback);
        assertEquals(EnlargePicActivity.class.getName(), enlarge.getComponent().getClassName());

        click(feedback, R.id.btn_feedback_submit);
        alert("感谢您的反馈/建议，我们将持续为您改进").findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> opinions = backend.state.table("opinions");
        assertEquals(1, opinions.size());
        assertEquals("界面问题", opinions.get(0).get("opinion"));
        assertEquals("收款页面偶尔卡住", opinions.get(0).get("remarks"));
        // opinionPicture holds the uploaded URLs joined by commas.
        String[] urls = String.valueOf(opinions.get(0).get("opinionPicture")).split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0].startsWith(backend.url() + "/files/") && urls[1].startsWith(backend.url() + "/files/"));
    }

    /**
     * The number shown on Personal is dialled only after the alert is confirmed, through
     * ACTION_DIAL, which opens the dialler with the number rather than placing the call.
     */
    @Test
    public void customerServiceIsDialledAfterConfirming() throws Exception {
        FragmentActivity home = personal("13800000004", false);
        assertEquals("400-000-0000", text(home, R.id.tv_phone));
        click(home, R.id.rl_mine_phone);
        alert("400-000-0000").findViewById(R.id.btn_pos).performClick();
        Intent dial = waitForStart(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /**
     * Uses the salesman home. The version name from AppUtils appears both on Personal and on
     * About, and toolbar_left finishes About.
     */
    @Test
    public void aboutShowsTheVersion() throws Exception {
        FragmentActivity home = personal("13800000005", true);
        String version = AppUtils.getAppVersionName();
        assertEquals(version, text(home, R.id.tv_personal_version_name));
        click(home, R.id.rl_mine_about);
        Activity about = open(waitForStart(home));
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals(version, text(about, R.id.tv_about_version));
        click(about, R.id.toolbar_left);
        assertTrue(about.isFinishing());
    }

    // --- rules and error paths ---

    @Test
    public void feedbackAndNicknameRefuseWhatIsMissing() throws Exception {
        // Submit checks type, then text, then screenshot, each with its own toast. Without storage
        // permission the picker is refused and no opinion is stored. A nickname of spaces counts
        // as empty and leaves the stored one unchanged.
        FragmentActivity home = personal("13800000004", false);
        click(home, R.id.rl_mine_chapter);
        FeedbackActivity feedback = open(waitForStart(home));
        RecyclerView types = feedback.findViewById(R.id.re_feedback);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 4);
        click(feedback, R.id.btn_feedback_submit);
        assertEquals("请选择反馈的问题", ShadowToast.getTextOfLatestToast());
        row(types, 0).performClick();
        click(feedback, R.id.btn_feedback_submit);
        assertEquals("请输入您要描述的问题", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback_content, "说明");
        click(feedback, R.id.btn_feedback_submit);
        assertEquals("请选择有问题的截图或照片", ShadowToast.getTextOfLatestToast());
        // Without the storage permission the picker stays closed.
        click(feedback, R.id.re_identity_spe);
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.table("opinions").isEmpty());

        ModifyNicknameActivity modify = open(new Intent(home, ModifyNicknameActivity.class));
        type(modify, R.id.et_nickname, "   ");
        click(modify, R.id.btn_changenickname_next);
        assertEquals("请输入新的商户昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("收银员", backend.state.users.get("13800000004").nickName);
    }

    /**
     * A cancelled album pick starts no crop. The camera path writes image.jpg into the external
     * cache dir, then crops that file's URI. Deleting whatever sits at the crop output makes the
     * app report the photo missing, so headImgUrl stays "".
     */
    @Test
    public void avatarPickCancelledOrCropWithoutAFileUploadsNothing() throws Exception {
        FragmentActivity home = personal("13800000004", false);
        click(home, R.id.rl_account_info);
        PersonalCenterActivity center = open(waitForStart(home));
        grantStorage();
        click(center, R.id.li_personal_head);
        pickItem(1);
        ShadowActivity.IntentForResult album = shadowOf(center).getNextStartedActivityForResult();
        // A cancelled pick starts no crop.
        shadowOf(center).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        // peek leaves the intent queued; the next started activity must not be a crop.
        assertNotEquals("com.android.camera.action.CROP", shadowOf(center).peekNextStartedActivityForResult().intent.getAction());
        // The camera writes the photo where it was asked to; the crop then writes nothing.
        Thread.sleep(1100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(center, R.id.li_personal_head);
        pickItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("image.jpg", photo.getLastPathSegment());
        Files.copy(jpeg("photo.jpg").toPath(), new File(center.getExternalCacheDir(), "image.jpg").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(center).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(photo, crop.intent.getData());
        // Removes any file at the crop output, so the crop result finds no picture.
        new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals("找不到该照片", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.state.users.get("13800000004").headImgUrl);
    }

    // --- helpers ---

    /** Signs in and opens the Personal tab, the last of the role home's tabs. */
    private static FragmentActivity personal(String phone, boolean salesman) throws Exception {
        // Unlike the prepaid tests' helper, this one switches tabs right after opening, without
        // waiting for Home's data.
        FragmentActivity home = open(signIn(phone, "abc123", salesman));
        ViewGroup bar = home.findViewById(R.id.bbl);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Grants both read and write external storage; tests that skip this see the refusal toast
     * instead of the picker.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the item of the shown bottom sheet (0 camera, 1 album). */
    private static void pickItem(int position) {
        // Takes the latest popup, which must be the sheet opened by the tap just before; the
        // assertion fails if it is not showing.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Children of layout_popup_add are the sheet's items in order, so the position indexes
        // them directly.
        ViewGroup items = sheet.getContentView().findViewById(R.id.layout_popup_add);
        items.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real JPEG file. */
    private static File jpeg(String name) throws Exception {
        // Written into the app's cache dir and overwritten on each call with the same name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 16 by 16 RGB image with one pixel set, so ImageIO writes a real, decodable JPEG.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xff8800);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private static int resOf(ImageView image) {
        // Gives the resource id the drawable was created from, so the switch icon can be compared
        // with R.mipmap ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The row at the position, scrolled into the shown list. */
    private static View row(RecyclerView list, int position) {
        // Unlike the prepaid helper, this does not check that the list is shown; scrolling and
        // idling bind the holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the content up by half the view's height, as a user asks for more. */
    private static void dragUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.75f, to = v.getHeight() * 0.25f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the shown app dialog with the message. */
    private static Dialog alert(String message) {
        // A one-element array lets the lambda store the dialog it finds, since it may only capture
        // effectively final locals.
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView msg = d.findViewById(R.id.txt_msg);
                // Keeps a showing dialog whose txt_msg equals the message exactly; with several
                // matches, the last one wins.
                if (d.isShowing() && msg != null && message.equals(msg.getText().toString())) shown[0] = d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
