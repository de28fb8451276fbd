/*
 * Collects a merchant's basic profile (name, phone, email, service type, region, account nature
 * and detailed address) and submits it through the presenter. onCreate binds the views and fills
 * the form from shared preferences unless openType is "1". It then reads the screen size and
 * parses the bundled address JSON off the main thread into addressData. Three bottom popups supply
 * picked values: the merchant-type list, which the presenter loads and showMerchantType opens; the
 * three-level region picker, which builds addressCode; and the nature wheel, which sets
 * aptitudeType. The submit button checks the fields in a fixed order before calling
 * requestMerchant, and showSaveMerchant then opens a follow-up activity chosen by the stored
 * "aptitude" value.
 */
package com.zenlemex.dumbo.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.widget.WheelListView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.address.addressAdapter.CityAdapter;
import com.zenlemex.dumbo.widget.address.addressAdapter.CountyAdapter;
import com.zenlemex.dumbo.widget.address.addressAdapter.ProvinceAdapter;
import com.zenlemex.dumbo.widget.address.json.JsonUtils;
import com.zenlemex.dumbo.adapter.MerchantTypeAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.MerchantContract;
import com.zenlemex.dumbo.presenter2.MerchantPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.AddresEntity;
import com.zenlemex.dumbo.model.MerchantsTypeEntity;
import com.zenlemex.dumbo.model.SaveMerchantsEntity;
import com.zenlemex.dumbo.view.MClearEditText;

import d.a.a.b.e_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * The presenter from createPresenter reports results through the show... callbacks below, each of
 * which branches on a tag string such as "typeSuccess" or "saveFailed".
 */
public class IndividualMerchantsRefusedActivity extends LifecycleBaseActivity<MerchantContract.MerchantContractPresenter> implements MerchantContract.MerchantContractView {
    @BindView(R.id.ed_merchants_name)
    MClearEditText EdMerchantsName;
    @BindView(R.id.tv_merchants_type)
    TextView mMerchantsType;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.ed_principal_name)
    MClearEditText EdPrincipalName;
    @BindView(R.id.ed_email)
    MClearEditText EdEmail;
    @BindView(R.id.tv_merchants_region)
    TextView mMerchantsRegion;
    @BindView(R.id.ed_address)
    MClearEditText EdAddress;
    @BindView(R.id.tv_merchants_category)
    TextView mMerchantsCategory;
    /**
     * Preferences instance for "sp_file", assigned in initViews. The nature and merchant-type
     * pickers write their choices to it.
     */
    SpUtils spHelper;
    private Context context;
    Activity activity;
    /**
     * Service name of the chosen merchant type. It stays empty until it is restored in
     * initEssentialInfo or picked from the type list, and submit refuses to proceed while it is
     * empty.
     */
    String merchantService ="";


    /**
     * Parsed province/city/district tree. It stays null until onPostExecute or showAddress assigns
     * it, and tapping the region field does nothing until then.
     */
    AddresEntity addressData;
    ImageView backButton;

    /**
     * Levels of the region picker. currentLevel holds one of them, and animateIndicator reads it
     * to decide which tab the indicator slides to.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;

    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;

    /**
     * Comma-joined names and indices of the picked province, city and county. For province P at
     * index 3, city C at 5 and county X at 2 it is "P,C,X,3,5,2". Submit refuses to proceed while
     * it is empty.
     */
    String addressCode ="";

    /**
     * Indices reported by the region adapters' index argument, not their row positions. They are
     * embedded in addressCode.
     */
    int provinceIndex;
    int cityIndex;
    int countyIndex;

    TextView titleView;


    List<MerchantsTypeEntity.DataBean> merchantTypes;
    RecyclerView merchantRecycler;
    private PopupWindow merchantPopup;
    private View merchantView;

    private MerchantTypeAdapter merchantTypeAdapter;
    private PopupWindow naturePopup;
    private View natureView;
    private int screenHeight;
    private int screenWidth;
    private LinearLayoutManager provinceLayoutManager;
    private LinearLayoutManager cityLayoutManager;
    private LinearLayoutManager countyLayoutManager;

    RecyclerView provinceRecycler;
    RecyclerView cityRecycler;
    RecyclerView countyRecycler;
    private PopupWindow addressPopup;
    private View addressView;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;

    private TextView provinceText;
    private TextView cityText;
    private TextView countyText;



    private View indicatorView;

    /**
     * Read inside the Runnable that animateIndicator posts, so the value at the time the Runnable
     * runs decides the animation target.
     */
    private int currentLevel = LEVEL_PROVINCE;

    /**
     * Intent extra read in initEssentialInfo. "1" keeps the form empty and uses the stored
     * linkTel; any other value refills the form from preferences.
     */
    String openType = "";
    String phone = "";
    String loginName = "";
    /**
     * "0", "1" or "2", set by the nature picker or restored from preferences. Submit parses it
     * with Integer.valueOf and refuses to proceed while it is empty.
     */
    String aptitudeType = "";



    /**
     * Shows a bottom popup, one third of the screen high, holding a three-item wheel. Confirming
     * writes the chosen item to the category field and maps it to aptitude codes.
     */
    private void showNaturePopup() {
        natureView =  View.inflate(this, R.layout.layout_merchant_nature, null);
        // Dims the activity behind the popup. Each dismiss path below restores the alpha to 1.
        setWindowAlpha(0.5f);

        naturePopup =new PopupWindow(natureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        naturePopup.setAnimationStyle(R.style.popwin_anim_style);
        // A non-focusable, outside-touchable popup receives ACTION_OUTSIDE events, which the touch
        // interceptor at the end of this method uses to dismiss it.
        naturePopup.setFocusable(false);
        naturePopup.setOutsideTouchable(true);
        naturePopup.setWidth(screenWidth);
        // screenHeight comes from initScreenSize, which onCreate runs before any click can happen.
        // On a 1920-pixel-high screen the popup is 640 pixels high.
        naturePopup.setHeight(screenHeight/3);
        naturePopup.setBackgroundDrawable(new PaintDrawable());
        naturePopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);

        // A one-element array so the anonymous wheel listener can write the choice. It starts as
        // the first item, which the wheel shows initially.
        final String[] selected = {"个人小微商户"};



        WheelListView wheelView  = (WheelListView) natureView.findViewById(R.id.wheelview_single);
        String[] items = {"个人小微商户","个体工商户","企业商户"};
        // Index 0 matches the initial value of selected[0], so confirming without scrolling still
        // gives a valid choice.
        wheelView.setItems(items, 0);

        wheelView.setSelectedTextColor(activity.getResources().getColor(R.color.black));
        e_2 wheelLineConfig = new e_2();
        wheelLineConfig.k(Color.parseColor("#cccccc"));
        wheelLineConfig.j(100);
        wheelLineConfig.o(d.a.a.f.b_2.I(this, 1.0F));
        wheelLineConfig.n(false);
        wheelView.setLineConfig(wheelLineConfig);
        wheelView.setOnWheelChangeListener(new WheelListView.c_2() {
            @Override
            public void a(int position, String text) {
                // Fires only when the wheel moves, so selected[0] always holds the last item the
                // wheel settled on.
                selected[0] = text;
            }
        });
        d.a.a.e.b_2 pickerDialogConfig = new d.a.a.e.b_2(this);
        pickerDialogConfig.p0(true);
        pickerDialogConfig.A0(0.5f, 0.5f, 1.0f);
        pickerDialogConfig.q0(true);
        pickerDialogConfig.n0(18);
        pickerDialogConfig.m0(-14181462);
        pickerDialogConfig.o0(-6710887);
        pickerDialogConfig.h0(true);
        pickerDialogConfig.l0(3);

        ImageView iv_close = (ImageView) natureView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                naturePopup.dismiss();
            }
        });

        TextView tvTitle = (TextView) natureView.findViewById(R.id.tv_title);
        tvTitle.setText("账户性质");

        TextView tvDetermine = (TextView) natureView.findViewById(R.id.tv_determine);
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the choice to codes. The first item gives aptitude "2" and accountType "2",
                // the second gives "1" and "1", and the third gives aptitude "0" with accountType
                // "1". showSaveMerchant later reads the aptitude value to pick the next screen.
                mMerchantsCategory.setText(selected[0]);
                if(selected[0].equals("个人小微商户")){
                    spHelper.put("aptitude","2");
                    aptitudeType = "2";
                    spHelper.put("accountType","2");
                }else if(selected[0].equals("个体工商户")){
                    spHelper.put("aptitude","1");
                    aptitudeType = "1";
                    spHelper.put("accountType","1");
                }else if(selected[0].equals("企业商户")){
                    spHelper.put("aptitude","0");
                    aptitudeType = "0";
                    spHelper.put("accountType","1");

                 }
                setWindowAlpha(1f);
                naturePopup.dismiss();
            }
        });

        naturePopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only outside touches dismiss the popup, and they are consumed by returning true.
                // Every other event returns false and reaches the popup normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !naturePopup.isFocusable()) {
                    naturePopup.dismiss();
                    setWindowAlpha(1f);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Builds one AnimatorSet that moves indicatorView from its current X to the target tab's X
     * and, at the same time, resizes it from its layout width to the tab's measured width. Both
     * animators share the set's interpolator, so they finish together.
     */
    private AnimatorSet createIndicatorAnimation(TextView targetText) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(indicatorView, "X",
                indicatorView.getX(), targetText.getX());

        ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        // Width is not an animatable view property, so each frame writes the interpolated value
        // into the layout params and reapplies them. For example, a 120-pixel indicator moving to
        // an 80-pixel tab ends at exactly 80.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, targetText.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator.ofInt produces Integer values, so the cast unboxes them.
                params.width = (int) animation.getAnimatedValue();
                indicatorView.setLayoutParams(params);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        animatorSet.playTogether(translationXAnimator, widthAnimator);

        return animatorSet;
    }

    /*
       * 读取assets下的json文件
       * String fileName 文件名
       * Context context 调起Asset的上下文
       * */
    public static String readAssetFile(Context context,String fileName) {

        // Returns the whole asset as one string, or null if opening or reading throws IOException.
        AssetManager am = context.getAssets();
        String line = "";
        BufferedReader reader = null;
        try {
            InputStream is = am.open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();

            // readLine strips line terminators, so the lines are joined with no separators. This
            // leaves the JSON structure unchanged.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            return builder.toString();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            // reader stays null if am.open threw, so the close is skipped in that case.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Shows the toolbar and title, then fills the form according to openType. It must run after
     * ButterKnife.bind, since every field it touches is a bound view.
     */
    private void initEssentialInfo() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getString(R.string.essential_information));
        openType =getIntent().getStringExtra("openType");
        // For "1", the displayed phone and the phone sent on submit both come from the stored
        // linkTel, and loginName is kept for the request.
        if(openType.equals("1")){
            mTvPhone.setText(SpUtils.getDefault().get("linkTel",""));
            phone = SpUtils.getDefault().get("linkTel","");
            loginName = SpUtils.getDefault().get("loginName","");
        }else{
            // Otherwise the stored loginName doubles as the phone and is copied into linkTel,
            // because submit always sends linkTel from preferences.
            mTvPhone.setText(SpUtils.getDefault().get("loginName",""));
            phone=SpUtils.getDefault().get("loginName","");
            SpUtils spUtils = SpUtils.getInstance("sp_file");
            spUtils.put("linkTel",phone);
            loginName = "";
            EdMerchantsName.setText(SpUtils.getDefault().get("merchantName",""));
            EdPrincipalName.setText(SpUtils.getDefault().get("legalPerson","") );
            EdEmail.setText(SpUtils.getDefault().get("email","") );
            EdAddress.setText(SpUtils.getDefault().get("addressDetail",""));
            mMerchantsType.setText(SpUtils.getDefault().get("service","") );
            mMerchantsRegion.setText(SpUtils.getDefault().get("address1","") );
            // Maps the stored "type" to category text and aptitude. "2" gives the first wheel
            // item, "1" gives the second, and anything else, including an empty value, gives the
            // third with aptitude "0".
            if(SpUtils.getDefault().get("type","").equals("2")){
                mMerchantsCategory.setText("个人小微商户");
                spUtils.put("aptitude","2");
                aptitudeType = "2";
            }else if(SpUtils.getDefault().get("type","").equals("1")){
                mMerchantsCategory.setText("个体工商户");
                spUtils.put("aptitude","1");
                aptitudeType = "1";
            }else{
                mMerchantsCategory.setText("企业商户");
                spUtils.put("aptitude","0");
                aptitudeType = "0";
            }


            // Restoring the service and address code lets a refilled form pass the submit checks
            // without reopening the pickers.
            merchantService = SpUtils.getDefault().get("service","");

            addressCode = SpUtils.getDefault().get("address","");

        }
        // Rejects Chinese characters (U+4E00 to U+9FA5) in the email field by deleting the
        // character just typed and showing a toast.
        EdEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With more than one character, only the last one is tested. With zero or one
                // character the whole string is tested, and an empty string never matches, so
                // delete is never called on empty text.
                if (s.length() > 1) {
                    String text = s.subSequence(s.length() - 1, s.length()).toString();
                    if (text.matches("^[\u4e00-\u9fa5]")) {
                        showToast("不能输入中文");
                        // Deleting inside afterTextChanged calls this watcher again with the
                        // shorter text, which then passes the check.
                        s.delete(s.length() - 1, s.length());
                    }
                }else{
                    if (s.toString().matches("^[\u4e00-\u9fa5]")) {
                        showToast("不能输入中文");
                        s.delete(s.length() - 1, s.length());
                    }
                }
            }
        });
    }

    /**
     * Lets the user step back in the region picker by tapping a tab. This depends on the tab and
     * list views that showAddressPopup assigns just before it calls this method.
     */
    private void bindTabClicks() {
        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to the province level hides both lower lists and tabs and clears their
                // text, so a new province pick starts the cascade from the beginning.
                cityRecycler.setVisibility(View.GONE);
                countyRecycler.setVisibility(View.GONE);
                provinceText.setText(getString(R.string.please_choose));
                cityText.setText("");
                countyText.setText("");
                provinceRecycler.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.GONE);
                countyText.setVisibility(View.GONE);
                provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                countyText.setTextColor(activity.getResources().getColor(R.color.black));
                currentLevel = LEVEL_PROVINCE;
                animateIndicator();
            }
        });

        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city list still holds the cities of the last province picked. Only the
                // county text is cleared, and both tabs stay visible.
                provinceRecycler.setVisibility(View.GONE);
                cityRecycler.setVisibility(View.VISIBLE);
                countyRecycler.setVisibility(View.GONE);
                cityText.setText(getString(R.string.please_choose));
                countyText.setText("");
                cityText.setVisibility(View.VISIBLE);
                countyText.setVisibility(View.VISIBLE);
                provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                countyText.setTextColor(activity.getResources().getColor(R.color.black));
                currentLevel = LEVEL_CITY;
                animateIndicator();
            }
        });

        countyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only moves the indicator. The county list and its contents are left as they are.
                currentLevel = LEVEL_COUNTY;
                animateIndicator();
            }
        });
    }
    /**
     * Must run before initEssentialInfo and initScreenSize, because those use the bound views and
     * the activity field set here.
     */
    private void initViews(){
        activity = this;
        context = this;
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(this).create();
        spHelper = SpUtils.getInstance("sp_file");
    }
    AlertDialogBuilder dialog;

    /**
     * Called from onPostExecute, so addressData is assigned on the main thread, the same thread
     * that reads it in the click handler.
     */
    private void parseAddress(String data) {
        addressData = JsonUtils.fromJson(data, AddresEntity.class);
    }

    private void animateIndicator() {
        // Posting delays the animation until after the next layout pass. A tab that has just been
        // made VISIBLE has no measured width or final X until then.
        addressView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentLevel) {
                    case LEVEL_PROVINCE:
                        AnimatorSet animatorSetProvince = createIndicatorAnimation(provinceText);
                        animatorSetProvince.start();
                        break;
                    case LEVEL_CITY:
                        AnimatorSet animatorSetCity = createIndicatorAnimation(cityText);
                        animatorSetCity.start();
                        break;
                    case LEVEL_COUNTY:
                        AnimatorSet animatorSetCounty = createIndicatorAnimation(countyText);
                        animatorSetCounty.start();
                        break;
                }
            }
        });
    }

    /**
     * Builds a fresh region picker on each call, at two thirds of the screen height (1280 pixels
     * on a 1920 screen). It cannot be dismissed by outside touches, only by the back button or by
     * completing a county pick.
     */
    private void showAddressPopup() {

        addressView = View.inflate(this, R.layout.layout_address_selector, null);
        setWindowAlpha(0.5f);

        // Picks cascade through nested listeners: a province pick loads its cities, a city pick
        // loads its counties, and a county pick builds addressCode and the region text and then
        // closes the popup.
        addressPopup =new PopupWindow(addressView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        addressPopup.setAnimationStyle(R.style.popwin_anim_style);
        addressPopup.setFocusable(false);
        addressPopup.setOutsideTouchable(false);
        addressPopup.setWidth(screenWidth);
        addressPopup.setHeight((int)(screenHeight / 1.5));
        addressPopup.setBackgroundDrawable(new PaintDrawable());
        addressPopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);
        backButton = (ImageView) addressView.findViewById(R.id.iv_back);

        titleView = (TextView) addressView.findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.select_business_area));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPopup.dismiss();
                setWindowAlpha(1f);
            }
        });

        indicatorView = addressView.findViewById(R.id.indicator);

        provinceText = (TextView) addressView.findViewById(R.id.textViewProvince);
        provinceText.setVisibility(View.VISIBLE);
        cityText = (TextView) addressView.findViewById(R.id.textViewCity);
        cityText.setVisibility(View.GONE);
        countyText = (TextView) addressView.findViewById(R.id.textViewCounty);
        countyText.setVisibility(View.GONE);


        provinceAdapter =new ProvinceAdapter(activity);


        cityAdapter = new CityAdapter(activity);
        countyAdapter =new CountyAdapter(activity);


        provinceRecycler = (RecyclerView) addressView.findViewById(R.id.province_rv);
        cityRecycler = (RecyclerView) addressView.findViewById(R.id.city_rv);
        countyRecycler = (RecyclerView) addressView.findViewById(R.id.county_rv);

        provinceRecycler.setVisibility(View.VISIBLE);
        cityRecycler.setVisibility(View.GONE);
        countyRecycler.setVisibility(View.GONE);
        provinceLayoutManager =  new LinearLayoutManager(activity);
        provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecycler.setLayoutManager(provinceLayoutManager);

        cityLayoutManager =  new LinearLayoutManager(activity);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycler.setLayoutManager(cityLayoutManager);

        countyLayoutManager =  new LinearLayoutManager(activity);
        countyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countyRecycler.setLayoutManager(countyLayoutManager);


        provinceRecycler.setAdapter(provinceAdapter);
        // The province rows come from getAllRegion(), so the position passed to the click listener
        // indexes this same list in the city and county lookups below.
        provinceAdapter.setData(addressData.getAllRegion());
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, String code, final int position, final String provinceName,final int index) {
                provinceIndex=index;
                selectedProvince=provinceName;
                provinceText.setText(provinceName);
                provinceText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                // The level stays at province, so the indicator moves under the province tab,
                // which now shows the chosen name, while the city list appears.
                currentLevel = LEVEL_PROVINCE;
                animateIndicator();
                provinceRecycler.setVisibility(View.GONE);
                cityRecycler.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(getString(R.string.please_choose));



                // The same adapters are reused across picks. Each pick replaces their data and
                // listener, so the inner listeners always capture the current province position.
                cityRecycler.setAdapter(cityAdapter);
                cityAdapter.setData(addressData.getAllRegion().get(position).getChildCitys());
                cityAdapter.setOnCitySelectListener(new CityAdapter.OnCitySelectListener() {
                    @Override
                    public void onCitySelect(View view, String code, int cityPosition, String cityName,int index) {
                        cityIndex=index;
                        selectedCity=cityName;
                        cityText.setText(cityName);
                        currentLevel = LEVEL_CITY;
                        animateIndicator();
                        provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                        cityText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                        countyText.setTextColor(activity.getResources().getColor(R.color.black));
                        provinceRecycler.setVisibility(View.GONE);
                        cityRecycler.setVisibility(View.GONE);
                        countyRecycler.setVisibility(View.VISIBLE);
                        countyText.setVisibility(View.VISIBLE);
                        countyText.setText(getString(R.string.please_choose));


                        countyRecycler.setAdapter(countyAdapter);
                        // Uses both the province row (position, from the enclosing listener) and
                        // the city row (cityPosition) to reach the district list. Both must index the
                        // same getAllRegion() list that filled the province adapter.
                        countyAdapter.setData(addressData.getAllRegion().get(position).getChildCitys().get(cityPosition).getChildDistricts());
                        countyAdapter.setOnCountySelectListener(new CountyAdapter.OnCountySelectListener() {
                            @Override
                            public void onCountySelect(View view, String code, int countyPosition, String countyName,int index) {
                                countyIndex=index;
                                selectedCounty=countyName;
                                countyText.setText(countyName);
                                currentLevel = LEVEL_COUNTY;
                                animateIndicator();
                                provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                                countyText.setTextColor(activity.getResources().getColor(R.color.colorAccent));

                                // Commas separate the fields, so a name that itself contains a
                                // comma would shift the later fields.
                                addressCode =selectedProvince+","+selectedCity+","+selectedCounty+","+provinceIndex+","+cityIndex+","+countyIndex;

                                // The displayed region joins the three names with no separator.
                                mMerchantsRegion.setText(selectedProvince+selectedCity+selectedCounty);

                                addressPopup.dismiss();
                                setWindowAlpha(1f);
                            LogUtils.logDebug("省市区和编号："+addressCode);
                            }
                        });
                    }
                });
            }
        });

        bindTabClicks();
    }

    /**
     * Shows the merchant-type list at two thirds of the screen height. It relies on merchantTypes,
     * which showMerchantType sets just before calling this method.
     */
    private void showMerchantTypePopup() {

        merchantView = View.inflate(this, R.layout.layout_merchant, null);
        setWindowAlpha(0.5f);

        merchantPopup =new PopupWindow(merchantView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        merchantPopup.setAnimationStyle(R.style.popwin_anim_style);
        merchantPopup.setFocusable(false);
        merchantPopup.setOutsideTouchable(false);
        merchantPopup.setWidth(screenWidth);
        merchantPopup.setHeight((int)(screenHeight / 1.5));
        merchantPopup.setBackgroundDrawable(new PaintDrawable());
        merchantPopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);
        backButton = (ImageView) merchantView.findViewById(R.id.iv_back);

        titleView = (TextView) merchantView.findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.select_merchant_type));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantPopup.dismiss();
                setWindowAlpha(1f);
            }
        });
        merchantRecycler =(RecyclerView)merchantView.findViewById(R.id.re_merchant);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        merchantRecycler.setLayoutManager(linearLayoutManager);
        // Only the last layout manager set takes effect: a one-column grid.
        merchantRecycler.setLayoutManager(new GridLayoutManager(this,1));

        merchantTypeAdapter =new MerchantTypeAdapter(merchantTypes,activity);

        merchantTypeAdapter.setOnItemClickListener(new MerchantTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps the service name for the submit request and stores the type's mcc in
                // preferences.
                merchantService =merchantTypes.get(position).getService();
                spHelper.put("mcc",merchantTypes.get(position).getMcc());
                LogUtils.logDebug("+++++++++"+merchantTypes.get(position).getMcc());
                LogUtils.logDebug("+++++++++"+merchantService);
                mMerchantsType.setText(merchantService);
                merchantPopup.dismiss();
                setWindowAlpha(1f);
            }
        });
        merchantRecycler.setAdapter(merchantTypeAdapter);

    }


    /**
     * Handles the toolbar back button, the submit button and the three picker fields.
     */
    @OnClick({R.id.toolbar_left,R.id.tv_merchants_type,R.id.tv_merchants_region,R.id.btn_businessman, R.id.tv_merchants_category})
    @SuppressLint("StaticFieldLeak")
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_businessman:
                AppUtils.hideSoftKeyboard(view);
                String merchantsName=EdMerchantsName.getText().toString().trim();
                String principalName=EdPrincipalName.getText().toString().trim();
                // This local phone shadows the field of the same name and is used only for the
                // presence check. The request sends the stored linkTel instead.
                String phone=mTvPhone.getText().toString().trim();
                String addressText=EdAddress.getText().toString().trim();
                String email = EdEmail.getText().toString().trim();
                // The checks run in this order: name, phone, email present, service type, nature,
                // region, detailed address, then email format. The first failure shows its own
                // toast and stops, so a form with an empty email and no type reports only the
                // email.
                if (!merchantsName.equals("")){
                    if (!phone.equals("")){
                        if (!email.equals("")){

                            if (!merchantService.equals("")){
                                if( !String.valueOf(aptitudeType).equals("")){
                                    if (!addressCode.equals("")){
                                        if (!addressText.equals("")){
                                            if(StringUtils.isValidEmail(email)){
                                                // Copies the parameter map into a new HashMap,
                                                // parses aptitudeType as an integer, and tags the
                                                // request "save". showSaveMerchant handles the
                                                // saveSuccess, saveFailed and saveException results.
                                                mPresenter.requestMerchant(new HashMap<>(ApiRequests.updateMerchantProfile(merchantsName, "1", SpUtils.getDefault().get("linkTel",""),merchantService,"", addressCode,addressText,Integer.valueOf(aptitudeType),openType,loginName,email)),"save");
                                            }else{
                                                showToast("请输入有效邮箱");
                                            }

                                        }else{
                                            showToast(getString(R.string.please_detailed_address));
                                        }
                                    }else{
                                        showToast(getString(R.string.location_of_merchant));
                                    }
                                }else{
                                    showToast("请选择商户性质");
                                }

                            }else{ showToast(getString(R.string.please_select_merchants_type));}

                        }else{showToast("请输入邮箱");}
                    }else{showToast(getString(R.string.enter_phone));}
                }else{
                    showToast(getString(R.string.please_merchant));
                }

                break;

            //商户类型
            case R.id.tv_merchants_type:
                AppUtils.hideSoftKeyboard(view);
                // Fetches the type list on every tap. The popup opens only from showMerchantType
                // once "typeSuccess" arrives.
                mPresenter.requestMerchant(new HashMap<>(ApiRequests.queryUserSettings()),"type");
                break;

            //商户地区
            case R.id.tv_merchants_region:
                AppUtils.hideSoftKeyboard(view);
                // A tap that comes before the asset parse has set addressData does nothing.
                if (addressData != null) {
                    showAddressPopup();
                }
                break;

            //商户性质
            case R.id.tv_merchants_category:
                showNaturePopup();
                break;
            default:break;

        }
    }

    @Override
    public MerchantContract.MerchantContractPresenter createPresenter() {
        return new MerchantPresenter(this,this);
    }
    /**
     * Reads the display size in pixels for the popup dimensions. It uses the activity field, so
     * initViews must run first.
     */
    public void initScreenSize() {
        Resources res = activity.getResources();

        DisplayMetrics metrics = res.getDisplayMetrics();

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    @Override
    public void showSaveMerchant(SaveMerchantsEntity response, String tag) {
        // On success, routes by the stored "aptitude" value: "0" opens the business qualification
        // screen, "1" the individual one and "2" the natural-person one, and any other value opens
        // nothing. The returned merchantCode is stored in every success case.
        if ("saveSuccess".equals(tag)) {
            if(SpUtils.getDefault().get("aptitude","").equals("0")){
                IntentUtils.start(activity,BusinessQualificationActivity.class);
            }else if(SpUtils.getDefault().get("aptitude","").equals("1")){
                IntentUtils.start(activity,IndividualQualificationActivity.class);
            }else if(SpUtils.getDefault().get("aptitude","").equals("2")){
                IntentUtils.start(activity, NaturalActivity.class);
            }
            SpUtils spUtils = SpUtils.getInstance("sp_file");
            spUtils.put("merchantCode",response.getData().getMerchantCode());
        } else if ("saveFailed".equals(tag)) {
            if(StringUtils.isEmpty(response.getErrorCode())){
                showToast(response.getMessage());
            }else{
                // Error codes 072 and 078 through 082 show no toast. An empty code or any other
                // code shows the server message.
                if(response.getErrorCode().equals("072")||response.getErrorCode().equals("078")||response.getErrorCode().equals("079")||response.getErrorCode().equals("080")||response.getErrorCode().equals("081")||response.getErrorCode().equals("082")){

                }else{
                    showToast(response.getMessage());
                }
            }
        } else if ("saveException".equals(tag)) {
            showToast(response.getMessage());
        }
    }

    @Override
    public void showAddress(AddresEntity response, String tag) {
        // A successful response replaces addressData and opens the region picker at once.
        if ("addressSuccess".equals(tag)) {
            addressData=response;
            showAddressPopup();
        } else if ("addressFailed".equals(tag)) {
            if(StringUtils.isEmpty(response.getErrorCode())){
                showToast(response.getMessage());
            }else{
                if(response.getErrorCode().equals("072")||response.getErrorCode().equals("078")||response.getErrorCode().equals("079")||response.getErrorCode().equals("080")||response.getErrorCode().equals("081")||response.getErrorCode().equals("082")){

                }else{
                    showToast(response.getMessage());
                }
            }
        } else if ("addressException".equals(tag)) {
            showToast(response.getMessage());
        }
    }

    @Override
    public void showMerchantError(Throwable e) {
        // Failures are only logged; the user sees no message.
        LogUtils.logError(getString(R.string.error_log) + e.getMessage());
    }

    /**
     * Order matters: the layout must be set before binding, binding before the form is filled, and
     * the activity field before the screen size is read. The address asset is read last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_merchants_refused);
        initViews();
        initEssentialInfo();
        initScreenSize();
        // doInBackground reads the asset off the main thread, and onPostExecute parses the result
        // back on the main thread.
        new AsyncTask<Void, Void, String>(){

            @Override
            protected void onPreExecute() {
                initViews();
            }

            @Override
            protected String doInBackground(Void... voids) {
                return readAssetFile(activity,"address.json");
            }

            @Override
            protected void onPostExecute(String s) {
                parseAddress(s);
            }

        }.execute();
    }

    @Override
    public void showMerchantType(MerchantsTypeEntity response, String tag) {
        // The list is stored before the popup is built, because showMerchantTypePopup creates its
        // adapter from merchantTypes.
        if ("typeSuccess".equals(tag)) {
            merchantTypes=response.getData();
            showMerchantTypePopup();
        } else if ("typeFailed".equals(tag)) {
            if(StringUtils.isEmpty(response.getErrorCode())){
                showToast(response.getMessage());
            }else{
                // Uses the same quiet error codes as the other callbacks: 072 and 078 through 082
                // show no toast.
                if(response.getErrorCode().equals("072")||response.getErrorCode().equals("078")||response.getErrorCode().equals("079")||response.getErrorCode().equals("080")||response.getErrorCode().equals("081")||response.getErrorCode().equals("082")){

                }else{
                    showToast(response.getMessage());
                }
            }
        } else if ("typeException".equals(tag)) {
            showToast(response.getMessage());
        }
    }
}
