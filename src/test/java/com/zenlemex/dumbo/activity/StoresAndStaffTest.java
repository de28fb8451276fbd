/*
 * Drives the store, staff and speaker screens reached from the home screen's stores tab, signing
 * in test accounts of different roles. The helpers at the top cover steps the tests share: laying
 * out a RecyclerView to reach a row, opening the stores tab and a store, and answering the album
 * picker with a small file. Others find shown dialogs by text and click with a one-second pause.
 * Results arrive after a click returns, so tests wait for list counts, toasts or dialogs. They
 * then assert on both the views and backend.state.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.util.SpUtils;

import com.bigkoo.pickerview.g.b_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.MerchantBackend;

/**
 * Stores, staff and speaker devices (the 门店 tab of the home screen and the screens it opens), against the
 * stand-in backend.
 */
public class StoresAndStaffTest extends JobTestBase {

    /** Lays the list out and returns its row at the position. */
    private static View row(RecyclerView list, int position) {
        // With the height unspecified, the list measures as tall as all its rows. Laying it out at
        // that height binds every row, so the holder at any valid position exists. A position past
        // the count yields null and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in and opens the 门店 tab of the home screen. */
    private AdministratorsActivity storesTab(String phone) throws Exception {
        AdministratorsActivity home = open(signIn(phone, "abc123", false));
        // Child 2 of the bottom bar is taken as the stores tab, and the assertion fails early if
        // its label differs.
        View tab = ((ViewGroup) home.findViewById(R.id.bbl)).getChildAt(2);
        assertNotNull(withText(tab, "门店"));
        tab.performClick();
        // Idling the main looper lets the tab switch run before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Opens the store at the position of the admin's store list: its management screen. */
    private StoreManagementActivity openStore(AdministratorsActivity home, int position) throws Exception {
        RecyclerView list = home.findViewById(R.id.rv_shop);
        // This waits until the list has loaded a row at the position.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Picks a picture in the photo sheet's album for the screen, answering the picker with a new file. */
    private static void pickFromAlbum(Activity screen) throws Exception {
        // The photo sheet is the latest popup, and its album entry starts a GET_CONTENT picker for
        // a result.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(sheet, screen.getString(R.string.from_phone_album)).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = File.createTempFile("door", ".jpg", screen.getCacheDir());
        // The file gets a few bytes starting with the JPEG start marker FF D8.
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Returning the file's URI as the picker's result lets the screen go on to upload it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The dialogs shown so far that carry the message. */
    private static List<Dialog> dialogsSaying(String message) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, so dismissed ones that carried the same text are
            // skipped.
            if (d.isShowing() && withText(d.getWindow().getDecorView(), message) != null) found.add(d);
        }
        return found;
    }

    /** Clicks, then waits a second: the screen drops a repeated tap on the same button within one. */
    private static void clickLater(Activity a, int id) throws InterruptedException {
        click(a, id);
        Thread.sleep(1000);
    }

    @Test
    public void adminBrowsesStoresAndOpensOne() throws Exception {
        AdministratorsActivity home = storesTab("13800000001");
        RecyclerView list = home.findViewById(R.id.rv_shop);
        // Account 13800000001 sees two stores: the head office at 0 and a branch at 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View second = row(list, 1);
        assertEquals("示例便利店分店", ((TextView) second.findViewById(R.id.tv_item_shop_name)).getText().toString());
        second.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        StoreManagementActivity store = open(next);
        assertEquals("示例便利店分店", text(store, R.id.tv_store_name));
        // The branch's management screen hides the head-office badge; store 0 shows it, as
        // adminChangesAStorePhoto checks.
        assertEquals(View.INVISIBLE, store.findViewById(R.id.img_head_office).getVisibility());
    }

    @Test
    public void adminAddsABranchStoreAndItIsListed() throws Exception {
        AdministratorsActivity home = storesTab("13800000001");
        RecyclerView list = home.findViewById(R.id.rv_shop);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The toolbar's right button opens the add-branch form.
        click(home, R.id.toolbar_right);
        AddBranchStoreActivity add = open(shadowOf(home).getNextStartedActivity());
        type(add, R.id.et_branch_store_name, "示例便利店三店");
        // The region field is clicked again on each poll until the latest dialog is the picker, of
        // class b_2.
        waitFor(() -> {
            click(add, R.id.et_branch_store_region);
            return ShadowDialog.getLatestDialog() instanceof b_2;
        });
        // Confirming the picker's default choice fills the region as the asserted text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市北京市东城区", text(add, R.id.et_branch_store_region));
        type(add, R.id.et_branch_store_address, "示例路3号");
        type(add, R.id.et_branch_store_contacts, "张店长");
        type(add, R.id.et_branch_store_phone, "13900000009");
        click(add, R.id.btn_add_branch_store);
        Intent next = waitForStart(add);
        // The photo screen is started with flag "2".
        assertEquals("2", next.getStringExtra("flag"));
        AddBranchPhotoActivity photos = open(next);
        // Storage permission is granted before the photo areas are tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(photos, R.id.re_door_img);
        pickFromAlbum(photos);
        waitForToast("门头照上传成功");
        click(photos, R.id.re_in_store_price);
        pickFromAlbum(photos);
        waitForToast("店内照上传成功");
        click(photos, R.id.btn_stores);
        // Submitting after both uploads brings a dialog with btn_pos, which confirms it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The home list reloads and shows the new store third.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("示例便利店三店", ((TextView) row(list, 2).findViewById(R.id.tv_item_shop_name)).getText().toString());
        // The backend keeps the uploaded picture's path, which holds /files/, on the merchant's
        // third store.
        Map<String, Object> store = backend.state.storesOf("M000001").get(2);
        assertTrue(String.valueOf(store.get("shopPhotoP")).contains("/files/"));
    }

    @Test
    public void adminChangesAStorePhoto() throws Exception {
        AdministratorsActivity home = storesTab("13800000001");
        StoreManagementActivity store = openStore(home, 0);
        // Store 0 is the head office, so its badge shows.
        assertEquals(View.VISIBLE, store.findViewById(R.id.img_head_office).getVisibility());
        click(store, R.id.img_store_head);
        StoresDetailsActivity details = open(shadowOf(store).getNextStartedActivity());
        assertEquals("M000001", text(details, R.id.tv_stores_details_merchantNo));
        assertEquals("王店长", text(details, R.id.tv_stores_details_contact));
        click(details, R.id.img_stores_details_head);
        pickFromAlbum(details);
        // After the album pick, this screen asks for a crop for a result rather than uploading
        // directly.
        Intent crop = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app writes the square picture where the screen asked.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // mkdirs is true only when it created the folder. That is recorded so the finally block
        // removes only a folder this test made.
        boolean madeDir = cropped.getParentFile().mkdirs();
        try {
            Files.write(cropped.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 4, 5, 6});
            shadowOf(details).receiveResult(crop, Activity.RESULT_OK, null);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改门店照成功") != null);
        } finally {
            cropped.delete();
            if (madeDir) cropped.getParentFile().delete();
        }
        // The success dialog's button closes both the details and the management screens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing() && store.isFinishing());
        // The head office S000001 now has an uploaded logo path.
        String logo = String.valueOf(backend.state.stores.get("S000001").get("storeLogo"));
        assertTrue(logo.contains("/files/"));
    }

    @Test
    public void adminRenamesAStore() throws Exception {
        AdministratorsActivity home = storesTab("13800000001");
        StoreManagementActivity store = openStore(home, 1);
        click(store, R.id.img_store_head);
        StoresDetailsActivity details = open(shadowOf(store).getNextStartedActivity());
        click(details, R.id.tv_stores_details_name);
        ModifyStoreActivity modify = open(shadowOf(details).getNextStartedActivity());
        // The edit field's hint shows the store's current name.
        assertEquals("示例便利店分店", ((TextView) modify.findViewById(R.id.et_modify_store)).getHint().toString());
        type(modify, R.id.et_modify_store, "示例便利店徐汇店");
        click(modify, R.id.toolbar_text);
        RecyclerView list = home.findViewById(R.id.rv_shop);
        // Renaming finishes the screen and reloads the home list, which keeps two stores.
        waitFor(() -> modify.isFinishing() && list.getAdapter().getItemCount() == 2);
        assertEquals("示例便利店徐汇店", ((TextView) row(list, 1).findViewById(R.id.tv_item_shop_name)).getText().toString());
        assertEquals("示例便利店徐汇店", backend.state.stores.get("S000002").get("storeName"));
    }

    @Test
    public void adminDeletesAClerk() throws Exception {
        StoreManagementActivity store = openStore(storesTab("13800000001"), 1);
        click(store, R.id.li_store_personnel);
        PersonnelManagementActivity staff = open(shadowOf(store).getNextStartedActivity());
        RecyclerView list = staff.findViewById(R.id.rv_personnel_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 of the branch's staff is the clerk; row 0 is left untouched.
        View clerk = row(list, 1);
        assertEquals("收银员", ((TextView) clerk.findViewById(R.id.tv_item_personnel_name)).getText().toString());
        assertEquals(staff.getString(R.string.clerk), ((TextView) clerk.findViewById(R.id.tv_item_personnel_clerktype)).getText().toString());
        clerk.findViewById(R.id.tv_item_personnel_delete).performClick();
        // The row leaves the list at once, before the backend's toast arrives.
        assertEquals(1, list.getAdapter().getItemCount());
        waitForToast("删除成功");
        // Deleting the clerk removes that user from the backend.
        assertFalse(backend.state.users.containsKey("13800000004"));
    }

    @Test
    public void branchManagerAddsAClerkWhoCanSignIn() throws Exception {
        AdministratorsActivity home = storesTab("13800000003");
        // A branch manager's home shows their own store directly, without a store list.
        assertEquals("示例便利店分店", text(home, R.id.tv_store_name));
        click(home, R.id.li_store_personnel);
        PersonnelManagementActivity staff = open(shadowOf(home).getNextStartedActivity());
        RecyclerView list = staff.findViewById(R.id.rv_personnel_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(staff, R.id.toolbar_right);
        AddShopAssistantsActivity add = open(shadowOf(staff).getNextStartedActivity());
        // The store has its shop owner already: only a clerk may be added.
        assertEquals(View.INVISIBLE, add.findViewById(R.id.rb_add_shop_shopowner).getVisibility());
        click(add, R.id.rb_add_shop_clerk);
        type(add, R.id.et_add_shop_nickname, "新店员");
        type(add, R.id.et_add_shop_phone, "13900000008");
        // Adding the clerk brings a confirmation dialog, and its btn_pos reloads the staff list.
        click(add, R.id.btn_add_shop);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("新店员", ((TextView) row(list, 2).findViewById(R.id.tv_item_personnel_name)).getText().toString());
        // Signed out (as 退出登录 leaves it), the new clerk signs in to the clerk's home.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("LoginBool", false).commit();
        // Only LoginBool is reset, which is enough for the new clerk's sign-in to reach
        // ClerkActivity.
        assertEquals(ClerkActivity.class.getName(), signIn("13900000008", "abc123", false).getComponent().getClassName());
    }

    @Test
    public void adminBindsAndReplacesASpeaker() throws Exception {
        // Account 13800000006 starts with no speaker bound, so the add form shows.
        AdministratorsActivity home = open(signIn("13800000006", "abc123", false));
        ((ViewGroup) home.findViewById(R.id.bbl)).getChildAt(3).performClick();
        // Child 3 of the bottom bar has just been clicked, and idling lets that tab show before
        // its setting row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.rl_mine_setting);
        AccountSecurityActivity security = open(shadowOf(home).getNextStartedActivity());
        click(security, R.id.li_set_equipment);
        VoiceActivity voice = open(shadowOf(security).getNextStartedActivity());
        waitFor(() -> voice.findViewById(R.id.li_device_add).getVisibility() == View.VISIBLE);
        type(voice, R.id.et_device_number, "YQ20249001");
        click(voice, R.id.btn_voice_connect);
        RecyclerView devices = voice.findViewById(R.id.re_voice_view);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1);
        // Once a device is bound, the add form hides and the device list takes its place.
        assertEquals(View.GONE, voice.findViewById(R.id.li_device_add).getVisibility());
        // Replacing asks for confirmation first; then a popup takes the new number.
        row(devices, 0).findViewById(R.id.btn_voice_replace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_replace_number)).setText("YQ20249002");
        popup.findViewById(R.id.btn_replace_connect).performClick();
        // Replacing keeps one device in the list and changes its number.
        waitFor(() -> devices.getAdapter().getItemCount() == 1
                && "YQ20249002".equals(((TextView) row(devices, 0).findViewById(R.id.tv_voice_number)).getText().toString()));
        // The toolbar text opens the screen that lists devices per store.
        click(voice, R.id.toolbar_text);
        DeviceMoreActivity more = open(shadowOf(voice).getNextStartedActivity());
        RecyclerView all = more.findViewById(R.id.re_voice_view);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 1);
        assertEquals("示例水果店", ((TextView) row(all, 0).findViewById(R.id.tv_more_store_name)).getText().toString());
    }

    @Test
    public void storeListLoadsTenAtATimeAndMoreOnDragUp() throws Exception {
        // This adds ten branches, S13 to S112, to merchant M000001. With its two stores that makes
        // twelve.
        for (int i = 3; i <= 12; i++) {
            backend.state.stores.put("S1" + i, MerchantBackend.obj("storeCode", "S1" + i, "storeName", "分店" + i,
                    "merchantCode", "M000001", "storeFlg", "2"));
        }
        AdministratorsActivity home = storesTab("13800000001");
        RecyclerView list = home.findViewById(R.id.rv_shop);
        // The first page holds ten stores.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ScrollView scroll = home.findViewById(R.id.scrollview);
        // The scroll view is moved to its bottom so that the drag up on the refresh layout counts
        // as a load-more.
        scroll.fullScroll(View.FOCUS_DOWN);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh);
        long now = SystemClock.uptimeMillis();
        // The drag goes down at y 1500, moves to 1000 and lifts at 500, all at x 500, which is
        // 1000 pixels upward.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 500}}) {
            refresh.onTouchEvent(MotionEvent.obtain(now, now, step[0], 500, step[1], 0));
        }
        // The second page brings the remaining two stores, and the last one is 分店12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("分店12", ((TextView) row(list, 11).findViewById(R.id.tv_item_shop_name)).getText().toString());
    }

    @Test
    public void storesTabOffersTheApplicationToAnAccountWithoutMerchant() throws Exception {
        // Account 13800000000 has no merchant, so the app offers to apply for one.
        AdministratorsActivity home = open(signIn("13800000000", "abc123", false));
        String offer = home.getString(R.string.open_the_merchants);
        // The home tab makes the same offer; the stores tab adds its own.
        int before = dialogsSaying(offer).size();
        View tab = ((ViewGroup) home.findViewById(R.id.bbl)).getChildAt(2);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> offers = dialogsSaying(offer);
        assertEquals(before + 1, offers.size());
        // The last matching dialog is the one that the stores tab added.
        offers.get(offers.size() - 1).findViewById(R.id.btn_pos).performClick();
        Intent apply = shadowOf(home).getNextStartedActivity();
        assertEquals(ApplyMerchantsActivity.class.getName(), apply.getComponent().getClassName());
        // The application screen opens with openType "0", and the stores tab shows no add button.
        assertEquals("0", apply.getStringExtra("openType"));
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_right).getVisibility());
    }

    @Test
    public void branchStoreFormsAskForEachFieldInTurn() throws Exception {
        AddBranchStoreActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddBranchStoreActivity.class));
        // The form asks for name, region, address, contact and phone, one per click, in that
        // order.
        click(add, R.id.btn_add_branch_store);
        waitForToast(add.getString(R.string.fill_in_shop_name));
        type(add, R.id.et_branch_store_name, "三店");
        click(add, R.id.btn_add_branch_store);
        waitForToast(add.getString(R.string.fill_in_location));
        waitFor(() -> {
            click(add, R.id.et_branch_store_region);
            return ShadowDialog.getLatestDialog() instanceof b_2;
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The region is now filled from the picker, so the form moves on to the address.
        click(add, R.id.btn_add_branch_store);
        waitForToast(add.getString(R.string.fill_in_detailed_address));
        type(add, R.id.et_branch_store_address, "示例路3号");
        click(add, R.id.btn_add_branch_store);
        waitForToast(add.getString(R.string.fill_in_contacts));
        type(add, R.id.et_branch_store_contacts, "张店长");
        click(add, R.id.btn_add_branch_store);
        // The phone is the last empty field.
        waitForToast(add.getString(R.string.fill_in_phone));

        // The photo screen is opened directly with a store code and flag "2", as the form would
        // start it.
        Intent toPhotos = new Intent(RuntimeEnvironment.getApplication(), AddBranchPhotoActivity.class)
                .putExtra("storeCode", "S000002").putExtra("flag", "2");
        AddBranchPhotoActivity photos = open(toPhotos);
        click(photos, R.id.btn_stores);
        // With no photo uploaded, submitting asks for the door photo first.
        waitForToast(photos.getString(R.string.uploaded_store_photos_yet));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the in-store photo before the door photo is uploaded is refused with a toast.
        click(photos, R.id.re_in_store_price);
        waitForToast("图片未上传/门店照片服务器接收中...");
        click(photos, R.id.re_door_img);
        pickFromAlbum(photos);
        waitForToast("门头照上传成功");
        // With only the door photo uploaded, submitting asks for the in-store photo.
        click(photos, R.id.btn_stores);
        waitForToast(photos.getString(R.string.uploaded_instore_photos_yet));
    }

    @Test
    public void branchManagerEditsTheOwnStoresContactAndLocation() throws Exception {
        AdministratorsActivity home = storesTab("13800000003");
        click(home, R.id.img_store_head);
        StoresDetailsActivity details = open(shadowOf(home).getNextStartedActivity());
        // The details screen shows the region's parts separated by spaces.
        assertEquals("上海市 上海市 徐汇区", text(details, R.id.tv_stores_details_region));
        click(details, R.id.tv_stores_details_contact);
        ModifyStoreActivity contact = open(shadowOf(details).getNextStartedActivity());
        type(contact, R.id.et_modify_linkTel, "12345");
        click(contact, R.id.toolbar_text);
        // A five-digit phone is refused, and the edit screen stays open.
        waitForToast("请输入正确的手机号");
        assertFalse(contact.isFinishing());
        click(details, R.id.tv_stores_details_address);
        ModifyStoreActivity location = open(shadowOf(details).getNextStartedActivity());
        waitFor(() -> {
            click(location, R.id.et_modify_area);
            return ShadowDialog.getLatestDialog() instanceof b_2;
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        type(location, R.id.et_modify_address, "示例路8号");
        click(location, R.id.toolbar_text);
        waitFor(location::isFinishing);
        Map<String, Object> store = backend.state.stores.get("S000002");
        // The location edit reached the backend, but the refused contact edit left the store's
        // telephone as before. The new region is also written to the sp_file preferences.
        assertEquals("北京市北京市东城区", store.get("storeRegion"));
        assertEquals("示例路8号", store.get("storeAddress"));
        assertEquals("13800000003", store.get("storeTelephone"));
        assertEquals("北京市北京市东城区", SpUtils.getInstance("sp_file").get("storeRegion", ""));
    }

    @Test
    public void staffFormAsksForEachFieldAndShowsTheRefusal() throws Exception {
        signIn("13800000001", "abc123", false);
        // Opened for store S000002 with clerkType "2", the shop owner choice is offered, unlike
        // for the branch manager's store, which already has one.
        AddShopAssistantsActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddShopAssistantsActivity.class)
                .putExtra("storeCode", "S000002").putExtra("clerkType", "2"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.rb_add_shop_shopowner).getVisibility());
        // clickLater is needed because the screen drops a second tap within a second. The checks
        // run role, name, phone, then the backend's answer for a registered phone.
        clickLater(add, R.id.btn_add_shop);
        waitForToast(add.getString(R.string.select_a_role));
        click(add, R.id.rb_add_shop_shopowner);
        clickLater(add, R.id.btn_add_shop);
        waitForToast(add.getString(R.string.enter_person_name));
        type(add, R.id.et_add_shop_nickname, "新店长");
        clickLater(add, R.id.btn_add_shop);
        waitForToast(add.getString(R.string.enter_phone));
        type(add, R.id.et_add_shop_phone, "13800000004");
        clickLater(add, R.id.btn_add_shop);
        waitForToast("该手机号已注册");
    }

    @Test
    public void speakerNumberIsAskedForAndABoundOneRefused() throws Exception {
        signIn("13800000006", "abc123", false);
        VoiceActivity voice = open(new Intent(RuntimeEnvironment.getApplication(), VoiceActivity.class));
        waitFor(() -> voice.findViewById(R.id.li_device_add).getVisibility() == View.VISIBLE);
        // An empty device number is refused before any request.
        click(voice, R.id.btn_voice_connect);
        waitForToast("请输入设备号");
        type(voice, R.id.et_device_number, "YQ20240001");
        click(voice, R.id.btn_voice_connect);
        // A device number that is already bound is refused by the backend.
        waitForToast("该设备已被绑定");
    }
}
