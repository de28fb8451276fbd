/*
 * Walks a merchant application end to end under Robolectric. An ordinary user or a salesman starts
 * it, and the basic information, the qualifications for one of three merchant kinds, the
 * settlement account and the shop photos are then filled in screen by screen. The tests check the
 * test backend's merchant record and the values in SpUtils. The home field is set by applyFromHome
 * and clicked on later, so tests that use it must call that helper first. Photos are real JPEG
 * files whose comment segment carries key=value lines for the recognition; pickPhoto returns them
 * as the album picker's result, and popups and dialogs are found by searching every window's view
 * tree.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.State;

/** Merchant onboarding: applying, the basic information, qualifications, bank account, shop photos, re-applying. */
public class MerchantOnboardingTest extends JobTestBase {

    /** The home the signed-in user reached. */
    private AdministratorsActivity home;

    /**
     * Runs before each test, so every photo pick in the helpers starts with storage access already
     * granted.
     */
    @Before
    public void allowPhotos() {
        // The user allows storage access when the system asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void applyingFromHomeOpensTheBasicInformationOfTheChosenKind() throws Exception {
        ApplyMerchantsActivity apply = applyFromHome();
        String[][] kinds = {{"0", "企业工商户"}, {"1", "个体工商户"}, {"2", "个人小微商户"}};
        int[] buttons = {R.id.tv_apply_enterprise, R.id.tv_apply_individual, R.id.tv_apply_xiaowei};
        // Each click stores the kind's code under "aptitude" in SpUtils and starts the same
        // basic-information screen titled with that kind. openType "0" here contrasts with the "1"
        // that the salesman's account opening passes.
        for (int i = 0; i < buttons.length; i++) {
            click(apply, buttons[i]);
            Intent next = waitForStart(apply);
            assertEquals(IndividualMerchantsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(kinds[i][1], next.getStringExtra("title"));
            assertEquals("0", next.getStringExtra("openType"));
            assertEquals(kinds[i][0], SpUtils.getInstance().get("aptitude", ""));
        }
        // registType is "0" for an application the user starts, against "1" after a salesman opens
        // the account.
        assertEquals("0", SpUtils.getInstance().get("registType", ""));
    }

    @Test
    public void basicInformationIsSavedAndOpensTheQualificationScreen() throws Exception {
        Activity qualification = basicInformation(R.id.tv_apply_individual);
        assertEquals(IndividualQualificationActivity.class, qualification.getClass());
        // The merchant record is found through the signed-in user. Its merchantCode is also kept
        // in SpUtils, which is how the later tests fetch the record.
        Map<String, Object> m = backend.state.merchantOf(backend.state.users.get("13800000000"));
        assertEquals("示例小店", m.get("merchantName"));
        assertEquals("shop@example.com", m.get("email"));
        assertEquals("5812", m.get("mccCode"));
        assertEquals("上海市", m.get("province"));
        assertEquals("310104", m.get("areaCode"));
        assertEquals("1", m.get("type"));
        assertEquals(m.get("merchantCode"), SpUtils.getInstance().get("merchantCode", ""));
    }

    @Test
    public void enterpriseQualificationsAreUploadedAndSubmitted() throws Exception {
        BusinessQualificationActivity q = (BusinessQualificationActivity) basicInformation(R.id.tv_apply_enterprise);
        // The licence is recognised from nothing: the user types its name and number.
        pickPhoto(q, R.id.re_enterprise_one_img, photo(), "营业执照上传成功");
        type(q, R.id.et_open_merchants_name, "示例科技有限公司");
        type(q, R.id.et_open_merchants_number, "91310000MA1FL0TEST");
        // The front photo's realname and idcard lines fill the legal name. The back photo's begin
        // and end lines are shown as "begin - end".
        pickPhoto(q, R.id.re_identity_front, photo("realname=张三", "idcard=11010519491231002X"), "身份证正面上传成功");
        assertEquals("张三", text(q, R.id.ed_legal_name));
        pickPhoto(q, R.id.re_identity_back, photo("begin=2020-01-01", "end=2040-01-01"), "身份证反面上传成功");
        assertEquals("2020-01-01 - 2040-01-01", text(q, R.id.tv_start_date));
        pickPhoto(q, R.id.re_account_opening, photo(), "开户许可证上传成功");
        click(q, R.id.tv_spe_type);
        // Confirming the dialog without changing its choice sets the type shown below, whose code
        // the backend later stores as SP01.
        clickInDialog(R.id.dlg_yes);
        assertEquals("食品经营许可证", text(q, R.id.tv_spe_type_assignment));
        // This slot gives no toast to wait for, so the test waits until the picture appears in
        // specialPics instead.
        pickPhoto(q, R.id.re_identity_spe, photo(), null);
        waitFor(() -> q.specialPics.size() == 1);
        // An old-style licence also needs the organisation-code certificate, its number and dates.
        click(q, R.id.rb_business_wrong_one);
        pickPhoto(q, R.id.re_enterprise_organization, photo(), "组织机构证上传成功");
        type(q, R.id.ed_license_number, "MA1FL0TE-5");
        click(q, R.id.li_start_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so updateDate(2016, 4, 20) selects 20 May and the
        // field reads "2016-05-20".
        date.updateDate(2016, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the button's click to the date listener before the field
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2016-05-20", text(q, R.id.tv_start_time));
        click(q, R.id.rb_business_long_term);
        // A picture already uploaded opens enlarged.
        click(q, R.id.re_enterprise_one_img);
        Intent enlarge = waitForStart(q);
        assertEquals(EnlargePicActivity.class.getName(), enlarge.getComponent().getClassName());
        assertEquals(q.businessLicenseUrl, enlarge.getStringExtra("photo"));
        open(enlarge);
        // Saving starts the bank card screen. The backend record is then checked field by field,
        // with each picture URL compared against the one the screen kept for that upload.
        click(q, R.id.btn_qualification);
        assertEquals(BankCardActivity.class.getName(), waitForStart(q).getComponent().getClassName());
        Map<String, Object> m = backend.state.merchants.get(SpUtils.getInstance().get("merchantCode", ""));
        assertEquals("示例科技有限公司", m.get("businessLicenseName"));
        assertEquals("11010519491231002X", m.get("idCard"));
        assertEquals("2040-01-01", m.get("idCardValidEnd"));
        assertEquals("2", m.get("businessLicenseFlag"));
        assertEquals("长期", m.get("organizationEnd"));
        assertEquals("SP01", m.get("specialInformationCode"));
        assertEquals(q.businessLicenseUrl, m.get("businessLicenseC"));
        assertEquals(q.accountPermitUrl, m.get("accountPermitF"));
        assertEquals(q.specialPics.get(0).getUrl(), m.get("specialInformationPicture"));
    }

    @Test
    public void individualBusinessQualificationsAreRecognisedAndSubmitted() throws Exception {
        IndividualQualificationActivity q = (IndividualQualificationActivity) basicInformation(R.id.tv_apply_individual);
        // The licence photo carries four recognised lines. The screen fills the name from
        // dwmcValue and shows clrqValue and yxpValue joined by " - ", e.g. "2018-03-01 - 长期".
        pickPhoto(q, R.id.re_license_img, photo("dwmcValue=示例小吃店", "shxydmValue=92124344RH8HR4NKBV",
                "clrqValue=2018-03-01", "yxpValue=长期"), "营业执照上传成功");
        assertEquals("示例小吃店", text(q, R.id.et_open_merchants_name));
        assertEquals("2018-03-01 - 长期", text(q, R.id.et_open_merchants_validity));
        pickPhoto(q, R.id.re_identity_front, photo("realname=李四", "idcard=310104198503150028"), "身份证正面上传成功");
        pickPhoto(q, R.id.re_identity_back, photo("begin=2019-06-01", "end=2039-06-01"), "身份证反面上传成功");
        // The hand-held photo carries no text; its uploaded URL is what gets stored as idCardFZSC.
        pickPhoto(q, R.id.re_identity_hold, photo(), "手持身份证上传成功");
        click(q, R.id.btn_qualification);
        assertEquals(BankCardActivity.class.getName(), waitForStart(q).getComponent().getClassName());
        Map<String, Object> m = backend.state.merchants.get(SpUtils.getInstance().get("merchantCode", ""));
        assertEquals("92124344RH8HR4NKBV", m.get("license"));
        assertEquals("李四", m.get("legalPerson"));
        assertEquals("2039-06-01", m.get("idCardValidEnd"));
        assertEquals(q.holdPhotoUrl, m.get("idCardFZSC"));
    }

    @Test
    public void personalMicroMerchantQualificationsAreSubmitted() throws Exception {
        // The personal micro-merchant kind opens NaturalActivity, where natural() fills in the
        // three identity photos and submits.
        NaturalActivity q = (NaturalActivity) basicInformation(R.id.tv_apply_xiaowei);
        assertEquals(BankCardActivity.class.getName(), natural(q).getComponent().getClassName());
        Map<String, Object> m = backend.state.merchants.get(SpUtils.getInstance().get("merchantCode", ""));
        assertEquals("2", m.get("type"));
        assertEquals("王五", m.get("legalPerson"));
        // idCardValidStart comes from the begin line of the back photo written in natural().
        assertEquals("2021-01-01", m.get("idCardValidStart"));
        assertEquals(q.holdImageUrl, m.get("idCardFZSC"));
    }

    @Test
    public void settlementAccountIsSavedWithItsCardPhoto() throws Exception {
        BankCardActivity bank = open(natural((NaturalActivity) basicInformation(R.id.tv_apply_xiaowei)));
        // A personal micro-merchant settles to a private account only.
        click(bank, R.id.tv_account);
        waitForToast("默认是对私账户，不能点击");
        // bankAccount() fills in the form with the picker's second bank and a card photo; saving
        // starts the shop-photos screen with flag "1".
        Intent photos = bankAccount(bank);
        assertEquals(AddBranchPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("1", photos.getStringExtra("flag"));
        Map<String, Object> m = backend.state.merchants.get(SpUtils.getInstance().get("merchantCode", ""));
        assertEquals("王五", m.get("accountName"));
        assertEquals("105", m.get("openingCode"));
        assertEquals("中国建设银行", m.get("openingBank"));
        assertEquals("6217000000000000001", m.get("accountCode"));
        assertEquals("2", m.get("accountType"));
        assertEquals(bank.cardImageUrl, m.get("bankCardZ"));
    }

    @Test
    public void shopPhotosSubmitTheApplicationWhichHomeThenShowsUnderReview() throws Exception {
        SubmissionActivity submitted = submitNaturalApplication();
        Map<String, Object> m = backend.state.merchants.get(SpUtils.getInstance().get("merchantCode", ""));
        assertEquals("3", m.get("status"));
        assertEquals("2", m.get("osType"));
        // Finishing the submission stores role "1". Home then answers the gathering entry with a
        // dialog carrying the under-review message.
        click(submitted, R.id.btn_submission);
        assertEquals("1", SpUtils.getInstance().get("role", ""));
        click(home, R.id.li_gathering);
        // The dialog view is looked up afresh on each poll, because it exists only once home has
        // reacted to the click.
        waitFor(() -> dialogView(R.id.txt_msg) != null
                && home.getString(R.string.merchant_audit).equals(((TextView) dialogView(R.id.txt_msg)).getText().toString()));
    }

    @Test
    public void rejectedApplicationShowsTheReasonAndIsReappliedPrefilled() throws Exception {
        submitNaturalApplication();
        Map<String, Object> m = backend.state.merchants.get(SpUtils.getInstance().get("merchantCode", ""));
        // The platform rejects it; the user, signed out meanwhile, signs in again.
        m.put("status", "2");
        m.put("remark", "手持身份证照片不清晰");
        // Clearing LoginBool in the Login preferences marks the session as signed out before
        // signIn runs again.
        home.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("LoginBool", false).commit();
        // Draining the queue of started activities drops every intent left from the first session,
        // so the next waitForStart returns what the new sign-in starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the first session started is done with
        }
        home = open(signIn("13800000000", "abc123", false));
        // With status "2", signing in leads to FailApplyActivity, which shows the stored remark as
        // the reason.
        FailApplyActivity fail = open(waitForStart(home));
        assertEquals("手持身份证照片不清晰", text(fail, R.id.tv_refuseReason));
        // Reapplying waits until SpUtils holds a non-empty address1 before the prefilled screen is
        // opened.
        waitFor(() -> !SpUtils.getInstance().get("address1", "").isEmpty());
        click(fail, R.id.btn_apply);
        IndividualMerchantsRefusedActivity again = open(waitForStart(fail));
        assertEquals("示例小店", text(again, R.id.ed_merchants_name));
        assertEquals("个人小微商户", text(again, R.id.tv_merchants_category));
        assertEquals("上海市上海市徐汇区", text(again, R.id.tv_merchants_region));
        // Only the name is changed; everything else is sent on as it was prefilled.
        type(again, R.id.ed_merchants_name, "示例小店二号");
        click(again, R.id.btn_businessman);
        NaturalActivity q = open(waitForStart(again));
        assertEquals("王五", text(q, R.id.ed_legal_name));
        // The blurred hand-held photo is replaced; the rest stays as it was stored.
        click(q, R.id.img_del_photo_hold);
        pickPhoto(q, R.id.img_photo_hold, photo(), "手持身份证上传成功");
        click(q, R.id.btn_qualification);
        BankCardActivity bank = open(waitForStart(q));
        // The bank card number comes back prefilled from the stored application.
        assertEquals("6217000000000000001", text(bank, R.id.ed_bankcard));
        click(bank, R.id.btn_bank);
        AddBranchPhotoActivity shop = open(waitForStart(bank));
        click(shop, R.id.btn_stores);
        assertEquals(SubmissionActivity.class.getName(), waitForStart(shop).getComponent().getClassName());
        // m is the very map the backend holds, so it already reflects the resubmission: the new
        // name, the new hand-held photo URL and status "3" again.
        assertEquals("示例小店二号", m.get("merchantName"));
        assertEquals(q.holdImageUrl, m.get("idCardFZSC"));
        assertEquals("3", m.get("status"));
    }

    @Test
    public void salesmanOpensAnAccountAndAppliesForTheMerchant() throws Exception {
        SalesmanActivity salesman = open(signIn("13800000005", "abc123", true));
        ((ViewGroup) salesman.findViewById(R.id.bbl)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(salesman, R.id.et_open_merchants_phone, "13900000009");
        click(salesman, R.id.btn_open_merchants_code);
        // The backend keeps sent codes keyed by phone plus "#6". The test waits for this key to
        // appear and then types the code stored under it.
        waitFor(() -> backend.state.smsCodes.containsKey("13900000009#6"));
        type(salesman, R.id.et_open_merchants_code, backend.state.smsCodes.get("13900000009#6"));
        type(salesman, R.id.et_open_merchants_password, "abc123");
        type(salesman, R.id.et_open_merchants_confirm_password, "abc123");
        // Only the agreement link's started intent is checked, so the form stays in front for the
        // following steps.
        click(salesman, R.id.tv_open_merchants_agreement);
        assertEquals(WebActivity.class.getName(), waitForStart(salesman).getComponent().getClassName());
        click(salesman, R.id.checkbox1);
        click(salesman, R.id.btn_open_merchants_register);
        Intent apply = waitForStart(salesman);
        assertEquals("1", apply.getStringExtra("openType"));
        State.User merchant = backend.state.users.get("13900000009");
        // The new user's saleManId is the salesman's own id, which links the merchant to the
        // salesman who opened it.
        assertEquals(backend.state.users.get("13800000005").id, (int) merchant.saleManId);
        // The salesman continues the application on the merchant's behalf.
        SubmissionActivity submitted = submitNaturalApplication(open(apply));
        assertEquals("1", SpUtils.getInstance().get("registType", ""));
        Map<String, Object> m = backend.state.merchantOf(merchant);
        assertEquals("13900000009", m.get("linkTel"));
        assertEquals("3", m.get("status"));
        click(submitted, R.id.btn_submission);
        // After a salesman's submission the stored role is "5", and the submission screen
        // finishes.
        assertEquals("5", SpUtils.getInstance().get("role", ""));
        assertTrue(submitted.isFinishing());
    }

    @Test
    public void certificationDetailsShowTheMerchantsProfile() throws Exception {
        AdministratorsActivity admin = open(signIn("13800000001", "abc123", false));
        ((ViewGroup) admin.findViewById(R.id.bbl)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(admin, R.id.rl_mine_basic);
        AuthenticationCenterActivity auth = open(waitForStart(admin));
        // Waiting for the name shows the profile load has finished; the remaining fields then come
        // from the seeded merchant M000001.
        waitFor(() -> !text(auth, R.id.tv_auth_center_name).isEmpty());
        assertEquals("示例便利店", text(auth, R.id.tv_auth_center_merchant_name));
        assertEquals("M000001", text(auth, R.id.tv_auth_center_merchant_number));
        assertEquals("个体", text(auth, R.id.tv_auth_center_nature));
        assertEquals("便利店", text(auth, R.id.tv_auth_center_code));
        assertEquals("王示例", text(auth, R.id.tv_auth_center_name));
        assertEquals("310101199001011234", text(auth, R.id.tv_auth_center_number));
        assertEquals("2015-01-01 至 2035-01-01", text(auth, R.id.tv_auth_center_term));
    }

    @Test
    public void basicInformationChecksItsFieldsInOrderAndKeepsChineseOutOfTheEmail() throws Exception {
        ApplyMerchantsActivity apply = applyFromHome();
        click(apply, R.id.tv_apply_individual);
        IndividualMerchantsActivity basic = open(waitForStart(apply));
        assertEquals("13800000000", text(basic, R.id.tv_phone));
        // Each click stops at the first field that fails with its own toast, so the fields are
        // supplied one at a time in the order the checks run: name, email, type, region, address,
        // valid email.
        click(basic, R.id.btn_businessman);
        waitForToast("请输入商户名称");
        type(basic, R.id.ed_merchants_name, "示例小店");
        click(basic, R.id.btn_businessman);
        waitForToast("请输入邮箱");
        // Typing a Chinese character into the email field raises a toast and leaves only "shop@"
        // in the field.
        type(basic, R.id.ed_email, "shop@例");
        waitForToast("不能输入中文");
        assertEquals("shop@", text(basic, R.id.ed_email));
        click(basic, R.id.btn_businessman);
        waitForToast("请选择商户类型");
        click(basic, R.id.tv_merchants_type);
        // Type and region are picked at position 0 here, since any choice satisfies these checks.
        clickItem(waitForPopupView(R.id.re_merchant), 0);
        click(basic, R.id.btn_businessman);
        waitForToast("请选择商户所在地区");
        click(basic, R.id.tv_merchants_region);
        clickItem(waitForPopupView(R.id.province_rv), 0);
        clickItem(popupView(R.id.city_rv), 0);
        clickItem(popupView(R.id.county_rv), 0);
        click(basic, R.id.btn_businessman);
        waitForToast("请输入详细地址");
        type(basic, R.id.ed_address, "示例路8号");
        click(basic, R.id.btn_businessman);
        // "shop@" gets past the Chinese filter but fails the email check, so nothing is saved and
        // the user gets no merchant code.
        waitForToast("请输入有效邮箱");
        assertNull(backend.state.users.get("13800000000").merchantCode);
    }

    @Test
    public void qualificationsAreUploadedInTurnAndTheirNumbersChecked() throws Exception {
        IndividualQualificationActivity q = (IndividualQualificationActivity) basicInformation(R.id.tv_apply_individual);
        // Each picture waits for the one before it.
        click(q, R.id.re_identity_front);
        // Before the licence has uploaded, the identity-front slot answers with a toast.
        waitForToast("图片未上传/营业执照服务器接收中...");
        // The licence number recognised here is only seven characters long, which the save step
        // rejects as shorter than 15.
        pickPhoto(q, R.id.re_license_img, photo("dwmcValue=示例小吃店", "shxydmValue=9231000"), "营业执照上传成功");
        click(q, R.id.re_identity_hold);
        waitForToast("图片未上传/手持身份证服务器接收中...");
        // The ID number given here is the one the later save rejects, once the licence number has
        // been corrected.
        pickPhoto(q, R.id.re_identity_front, photo("realname=李四", "idcard=310104198503150029"), "身份证正面上传成功");
        pickPhoto(q, R.id.re_identity_back, photo("begin=2019-06-01", "end=2039-06-01"), "身份证反面上传成功");
        pickPhoto(q, R.id.re_identity_hold, photo(), "手持身份证上传成功");
        click(q, R.id.btn_qualification);
        waitForToast("营业执照号不能小于15位");
        // The licence number is retyped into et_open_merchants_confirm_password, the field that
        // holds it on this screen.
        type(q, R.id.et_open_merchants_confirm_password, "92124344RH8HR4NKBV");
        click(q, R.id.btn_qualification);
        waitForToast("请输入正确的身份证号码");
        // A merchant type that needs no special qualification offers none.
        backend.state.table("specialInformation").clear();
        click(q, R.id.tv_spe_type);
        waitForToast("该商户类型无需上传特殊资质");
        // None of the refused saves reaches the backend, so license stays null.
        assertNull(backend.state.merchants.get(SpUtils.getInstance().get("merchantCode", "")).get("license"));
    }

    @Test
    public void enterpriseMayChooseACorporateAccountAndMustShowItsCashier() throws Exception {
        ApplyMerchantsActivity apply = applyFromHome();
        // The enterprise kind is chosen first; the bank and shop screens are then opened directly
        // from the apply screen, skipping the steps in between.
        click(apply, R.id.tv_apply_enterprise);
        BankCardActivity bank = open(new Intent(apply, BankCardActivity.class));
        click(bank, R.id.tv_account);
        // The account-type choice is found by its text in whichever window shows it, since it is
        // not a view of the bank screen's own layout.
        View corporate = windowView(v -> v instanceof TextView && v.isShown()
                && "对公账户".equals(((TextView) v).getText().toString()));
        corporate.performClick();
        assertEquals("对公账户", text(bank, R.id.tv_account));
        type(bank, R.id.ed_account_holder, "示例科技有限公司");
        type(bank, R.id.ed_account_branch, "中国工商银行上海分行");
        type(bank, R.id.ed_bankcard, "6222020000000000001");
        click(bank, R.id.tv_deposit_bank);
        clickItem(waitForPopupView(R.id.re_merchant), 0);
        click(bank, R.id.btn_bank);
        // With every field filled in but no card photo, saving stops at the card-photo toast.
        waitForToast("请上传银行卡照片");
        // flag "1" is the extra the bank screen passes on after saving; with it, the cashier slot
        // is visible.
        AddBranchPhotoActivity shop = open(new Intent(apply, AddBranchPhotoActivity.class).putExtra("flag", "1"));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.re_cashier).getVisibility());
        pickPhoto(shop, R.id.re_door_img, photo(), "门头照上传成功");
        pickPhoto(shop, R.id.re_in_store_price, photo(), "店内照上传成功");
        // Door and in-store photos alone are not enough here: saving asks for the cashier photo,
        // which is then uploaded.
        click(shop, R.id.btn_stores);
        waitForToast("您还没有上传收银台照");
        pickPhoto(shop, R.id.re_cashier, photo(), "收银台照上传成功");
    }

    @Test
    public void openingAnAccountChecksTheFormAndTheSmsCode() throws Exception {
        SalesmanActivity salesman = open(signIn("13800000005", "abc123", true));
        ((ViewGroup) salesman.findViewById(R.id.bbl)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The checks fire in this order: empty phone, a phone already registered (found when
        // asking for a code), the unticked agreement, a digits-only password, mismatched
        // passwords, and last the wrong SMS code.
        click(salesman, R.id.btn_open_merchants_register);
        waitForToast("手机号不能为空");
        type(salesman, R.id.et_open_merchants_phone, "13800000000");
        click(salesman, R.id.btn_open_merchants_code);
        waitForToast("该手机号已注册");
        type(salesman, R.id.et_open_merchants_phone, "13900000009");
        // "000000" is typed without any code having been sent for this phone, so it is the check
        // that fails last.
        type(salesman, R.id.et_open_merchants_code, "000000");
        type(salesman, R.id.et_open_merchants_password, "123456");
        type(salesman, R.id.et_open_merchants_confirm_password, "123456");
        click(salesman, R.id.btn_open_merchants_register);
        waitForToast("请勾选服务协议");
        click(salesman, R.id.checkbox1);
        click(salesman, R.id.btn_open_merchants_register);
        waitForToast("密码须为6-12位字母和数字的组合");
        type(salesman, R.id.et_open_merchants_password, "abc123");
        type(salesman, R.id.et_open_merchants_confirm_password, "abc124");
        click(salesman, R.id.btn_open_merchants_register);
        waitForToast("两次输入的密码不一致");
        type(salesman, R.id.et_open_merchants_confirm_password, "abc123");
        click(salesman, R.id.btn_open_merchants_register);
        waitForToast("验证码错误");
        // No user exists for the phone after any of these failures.
        assertNull(backend.state.users.get("13900000009"));
    }

    // ---- helpers ----

    /** Signs in the ordinary user, whose home asks to apply; "apply" opens the start of an application. */
    private ApplyMerchantsActivity applyFromHome() throws Exception {
        // Sets the home field that other tests click on later. The ordinary user's home shows a
        // dialog, whose positive button starts the apply screen.
        home = open(signIn("13800000000", "abc123", false));
        clickInDialog(R.id.btn_pos);
        return open(waitForStart(home));
    }

    /** Applies as the kind behind the button and fills in the basic information; returns the qualification screen. */
    private Activity basicInformation(int kind) throws Exception {
        return basicInformation(applyFromHome(), kind);
    }

    /**
     * The apply screen is passed in, so the salesman test can use one it reached itself. Merchant
     * type 1 and province 1, city 0, county 1 are picked, giving "餐饮" and "上海市上海市徐汇区". It returns
     * whichever qualification screen the chosen kind leads to.
     */
    private static Activity basicInformation(ApplyMerchantsActivity apply, int kind) throws Exception {
        click(apply, kind);
        IndividualMerchantsActivity basic = open(waitForStart(apply));
        type(basic, R.id.ed_merchants_name, "示例小店");
        type(basic, R.id.ed_principal_name, "张三");
        type(basic, R.id.ed_email, "shop@example.com");
        type(basic, R.id.ed_address, "示例路8号");
        click(basic, R.id.tv_merchants_type);
        clickItem(waitForPopupView(R.id.re_merchant), 1);
        assertEquals("餐饮", text(basic, R.id.tv_merchants_type));
        click(basic, R.id.tv_merchants_region);
        clickItem(waitForPopupView(R.id.province_rv), 1);
        clickItem(popupView(R.id.city_rv), 0);
        clickItem(popupView(R.id.county_rv), 1);
        assertEquals("上海市上海市徐汇区", text(basic, R.id.tv_merchants_region));
        click(basic, R.id.btn_businessman);
        return open(waitForStart(basic));
    }

    /** Fills in the personal micro-merchant's identity and submits it; returns the intent of the screen it opens. */
    private static Intent natural(NaturalActivity q) throws Exception {
        // The back and hand-held photos go into img_photo_back and img_photo_hold, the slots
        // NaturalActivity uses.
        pickPhoto(q, R.id.re_identity_front, photo("realname=王五", "idcard=310101199001011234"), "身份证正面上传成功");
        pickPhoto(q, R.id.img_photo_back, photo("begin=2021-01-01", "end=2041-01-01"), "身份证反面上传成功");
        pickPhoto(q, R.id.img_photo_hold, photo(), "手持身份证上传成功");
        click(q, R.id.btn_qualification);
        // Only the intent is returned, so the callers decide whether to open the bank screen.
        return waitForStart(q);
    }

    /** Applies as a personal micro-merchant and submits the whole application. */
    private SubmissionActivity submitNaturalApplication() throws Exception {
        return submitNaturalApplication(applyFromHome());
    }

    private static SubmissionActivity submitNaturalApplication(ApplyMerchantsActivity apply) throws Exception {
        // Runs basic information as a personal micro-merchant, then identity, bank account and
        // shop photos, each opened from the intent the step before it started.
        AddBranchPhotoActivity shop = open(bankAccount(open(natural((NaturalActivity) basicInformation(apply, R.id.tv_apply_xiaowei)))));
        pickPhoto(shop, R.id.re_door_img, photo(), "门头照上传成功");
        pickPhoto(shop, R.id.re_in_store_price, photo(), "店内照上传成功");
        click(shop, R.id.btn_stores);
        // Saving after the door and in-store photos starts the submission screen, which is opened
        // and returned.
        return open(waitForStart(shop));
    }

    /** Fills in the settlement account and saves it; returns the intent of the screen it opens. */
    private static Intent bankAccount(BankCardActivity bank) throws Exception {
        type(bank, R.id.ed_account_holder, "王五");
        click(bank, R.id.tv_deposit_bank);
        clickItem(waitForPopupView(R.id.re_merchant), 1);
        assertEquals("中国建设银行", text(bank, R.id.tv_deposit_bank));
        type(bank, R.id.ed_account_branch, "中国建设银行上海徐汇支行");
        type(bank, R.id.ed_bankcard, "6217000000000000001");
        // The card photo is uploaded after the fields are filled and before saving, the order the
        // save check needs.
        pickPhoto(bank, R.id.re_bankcard_card, photo(), "银行卡图片上传成功");
        click(bank, R.id.btn_bank);
        return waitForStart(bank);
    }

    /** A JPEG picture; the lines given are written into it as its comment, the text the recognition reads. */
    private static File photo(String... lines) throws Exception {
        // A blank 64x40 image is encoded to JPEG in memory, which gives valid image data to insert
        // the text into.
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] plain = jpeg.toByteArray();
        byte[] text = String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The first two bytes are the JPEG start-of-image marker. The comment segment has to
            // follow it, so it is written between those bytes and the rest of the image.
            out.write(plain, 0, 2);
            // With no lines, nothing is inserted and the file is just the plain JPEG.
            if (lines.length > 0) {
                // The segment is the comment marker FF FE followed by a big-endian 16-bit length
                // that counts the text plus these two length bytes; 10 bytes of text give 12,
                // written as 0x00 0x0C. The casts keep only the low byte of each half, so the text
                // must stay under 65534 bytes.
                out.write(new byte[] {(byte) 0xFF, (byte) 0xFE, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
                out.write(text);
            }
            out.write(plain, 2, plain.length - 2);
        }
        return file;
    }

    /** Taps the photo slot, chooses the album, picks the file there and waits for the upload's toast. */
    private static void pickPhoto(Activity a, int slot, File file, String uploaded) {
        click(a, slot);
        // The chooser's album entry is found by the from_phone_album string across all windows,
        // since the chooser is not part of the activity's own view tree.
        View album = windowView(v -> v instanceof TextView && v.isShown()
                && a.getString(R.string.from_phone_album).equals(((TextView) v).getText().toString()));
        assertNotNull(album);
        album.performClick();
        // getNextStartedActivityForResult takes the picker's intent from the for-result queue. The
        // same intent is then taken from the plain started queue, so a later waitForStart does not
        // return the picker.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(picker.intent, shadowOf(a).getNextStartedActivity());
        // The file's Uri comes back as the result data with RESULT_OK, as if it had been chosen in
        // the album.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A null toast means the caller waits on something else instead, as for the
        // special-qualification slot.
        if (uploaded != null) waitForToast(uploaded);
    }

    /** Clicks a view of the showing dialog that has it. */
    private static void clickInDialog(int id) {
        // Polls until a showing dialog has the view, then clicks it and idles the main looper so
        // that whatever the click posts runs before the caller goes on.
        waitFor(() -> dialogView(id) != null);
        dialogView(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the shown dialogs from newest to oldest, skipping dismissed ones, and returns the
     * first view with the id that is itself shown; returns null when none has it.
     */
    private static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** The shown view with the id in the window added last that has it (popups, dialogs). */
    private static View popupView(int id) {
        return windowView(v -> v.getId() == id && v.isShown());
    }

    /** The first view that matches, looking through the windows from the one added last. */
    @SuppressWarnings("unchecked")
    private static View windowView(Predicate<View> match) {
        try {
            // WindowManagerGlobal is not public API, so its singleton and its mViews list of
            // window root views are reached by reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Walking a copy keeps the loop stable even if windows are added or removed while it
            // runs.
            List<View> roots = new ArrayList<>((List<View>) views.get(instance));
            // The newest window is searched first, so a popup over the activity wins over a
            // matching view beneath it.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), match);
                if (v != null) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test, with the cause attached.
            throw new AssertionError(e);
        }
    }

    private static View find(View v, Predicate<View> match) {
        // Depth-first with the parent tested before its children, so a matching group is returned
        // before any of its children are looked at.
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T waitForPopupView(int id) {
        // popupView is called once in the poll and once more for the result, so the result is
        // looked up again after the wait.
        waitFor(() -> popupView(id) != null);
        @SuppressWarnings("unchecked") T v = (T) popupView(id);
        return v;
    }

    /** Clicks the row of a list as the user taps it: the row itself or the part of it that listens. */
    private static void clickItem(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // The list is measured and laid out at a fixed 1080x1920 so its adapter binds rows;
        // without a layout pass, findViewHolderForAdapterPosition would find no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        // The target is the first view in depth-first order, starting with the row itself, that
        // has a click listener, so rows whose listener sits on an inner view are clicked too.
        View target = find(holder.itemView, View::hasOnClickListeners);
        assertNotNull(target);
        target.performClick();
        // Idling runs whatever the click posted to the main looper before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
