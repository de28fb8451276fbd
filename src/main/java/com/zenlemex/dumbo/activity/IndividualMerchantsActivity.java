/*
 * Collects an individual merchant's profile (name, contact phone, email, merchant type, region and
 * street address), validates it and submits it through the merchant presenter. The region list is
 * read from a bundled address.json on a background task and parsed on the UI thread. The region
 * field opens a bottom popup that walks province, city and county lists and packs the choice into
 * the location string. The type field asks the presenter for types and shows them in a second
 * popup. Results arrive through the show* callbacks, each switching on a state string, and a
 * successful save picks the next screen from the stored aptitude value.
 */
package com.zenlemex.dumbo.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.MerchantTypeAdapter;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.MerchantContract;
import com.zenlemex.dumbo.presenter2.MerchantPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.AddresEntity;
import com.zenlemex.dumbo.model.MerchantsTypeEntity;
import com.zenlemex.dumbo.model.SaveMerchantsEntity;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.address.addressAdapter.CityAdapter;
import com.zenlemex.dumbo.widget.address.addressAdapter.CountyAdapter;
import com.zenlemex.dumbo.widget.address.addressAdapter.ProvinceAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/***
 * 描    述：个人商户信息输入界面
***/

public class IndividualMerchantsActivity extends LifecycleBaseActivity<MerchantContract.MerchantContractPresenter> implements
        MerchantContract.MerchantContractView{

    /**
     * Views bound by ButterKnife.bind in initComponents; they stay null until that call, so
     * nothing earlier in onCreate may touch them.
     */
    @BindView(R.id.ed_merchants_name)
    MClearEditText EdMerchantsName;
    @BindView(R.id.ed_principal_name)
    MClearEditText EdPrincipalName;
    @BindView(R.id.ed_address)
    MClearEditText EdAddress;

    @BindView(R.id.ed_email)
    MClearEditText EdEmail;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.tv_merchants_type)
    TextView mMerchantsType;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_merchants_region)
    TextView mMerchantsRegion;

    /**
     * Layout managers, lists, adapters, tabs and indicator of the address popup; all are replaced
     * each time showAddressSelector inflates a new popup view.
     */
    private LinearLayoutManager provinceLayoutManager;
    private LinearLayoutManager cityLayoutManager;
    private LinearLayoutManager countyLayoutManager;

    RecyclerView provinceRv, cityRv, countyRv;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;

    private TextView provinceText, cityText, countyText;
    private View indicatorView;

    /**
     * Selector levels; currentLevel holds one of them and updateIndicator maps it to the tab the
     * indicator slides under.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    /**
     * Indexes reported by the three address adapters for the latest picks; they are appended to
     * location after the three names.
     */
    int provinceIndex, cityIndex, countyIndex ;
    /**
     * Parsed from the stored aptitude value in initComponents and passed into the saved profile
     * request.
     */
    int aptitude;
    SpUtils spFile;
    private Context context;
    Activity activity;
    private MerchantTypeAdapter merchantTypeAdapter;
    private View merchantView;
    private android.widget.PopupWindow merchantPopup;
    private View addressView;
    private android.widget.PopupWindow addressPopup;
    private int screenWidth, screenHeight;
    ImageView backView;
    TextView titleText;
    RecyclerView merchantRv;
    List<MerchantsTypeEntity.DataBean> merchantTypes;
    AddresEntity addressEntity;
    /**
     * Both start empty, and the submit checks treat empty as not chosen; location is only written
     * when a county is picked, so a region choice abandoned at province or city level leaves it
     * unchanged.
     */
    String merchantType = "", location = "";
    private String selectedProvince, selectedCity, selectedCounty;
    private com.zenlemex.dumbo.widget.AlertDialogBuilder dialog;
    private int currentLevel = LEVEL_PROVINCE;
    /**
     * openType comes from the launching intent and decides in initData where phone and loginName
     * are read from.
     */
    String openType = "", phone = "", loginName = "";

    /**
     * 指示器移动到目标标签的动画
     * @param textView 目标标签
     * @return 位移与宽度变化的动画集合
     */
    private AnimatorSet animateIndicatorTo(TextView textView) {
        // Slides the indicator's X from its current value to the tab's X; both are read when the
        // animator is built, so the tab must already have a laid-out position.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(indicatorView, "X",
                indicatorView.getX(), textView.getX());

        // The same LayoutParams object is changed on every frame and set back so the view
        // relayouts at the new width; going from a 120 px to a 200 px wide tab, width steps from
        // 120 to 200 while X moves.
        final ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        ValueAnimator sizeAnimation = ValueAnimator.ofInt(params.width, textView.getMeasuredWidth());
        sizeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.width = (int) valueAnimator.getAnimatedValue();
                indicatorView.setLayoutParams(params);

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        // Both animators run together under one FastOutSlowIn curve; the set is returned unstarted
        // and updateIndicator starts it.
        animatorSet.playTogether(translateX, sizeAnimation);

        return animatorSet;
    }

    /**
     * Returns the whole asset as one string, or null if opening or reading throws IOException; the
     * stream is closed in finally on both paths, and being static it only needs the given context,
     * so the background task can call it.
     */
    public static String readAssetFile(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips line terminators and nothing is re-added, so lines "{" and "}"
            // become "{}"; for JSON, line breaks between tokens are only whitespace.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        // Title comes from the "title" intent extra.
        mToolbarTitle.setText(getIntent().getStringExtra("title"));
        openType = getIntent().getStringExtra("openType");

        // openType "1" reuses the stored linkTel as the phone and keeps the stored loginName; any
        // other value shows the login name as the phone, saves it as linkTel in sp_file and sends
        // an empty loginName.
        if (openType.equals("1")) {
            mTvPhone.setText(com.zenlemex.dumbo.util.SpUtils.getInstance().get("linkTel", ""));
            phone = com.zenlemex.dumbo.util.SpUtils.getInstance().get("linkTel", "");
            loginName = com.zenlemex.dumbo.util.SpUtils.getInstance().get("loginName", "");
        } else {
            mTvPhone.setText(com.zenlemex.dumbo.util.SpUtils.getInstance().get("loginName", ""));
            phone = com.zenlemex.dumbo.util.SpUtils.getInstance().get("loginName", "");
            spFile.put("linkTel",phone);
            loginName = "";
        }
        EdEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>1){
                    String end = s.subSequence(s.length()-1, s.length()).toString();
                    if(end.matches("^[\u4e00-\u9fa5]")){
                        showToast("不能输入中文");
                        s.delete(s.length()-1,s.length());
                    }
                }
                else {
                    if(s.toString().matches("^[\u4e00-\u9fa5]")){
                        showToast("不能输入中文");
                        s.delete(s.length()-1,s.length());
                    }
                }
            }
        });

    }

    /***
     * 省市区选择点击
     */
    private void setTabClickListeners() {
        // Province tab restarts the choice: hides the city and county lists and tabs, clears their
        // labels, resets colors and moves the indicator back to the first level.
        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityRv.setVisibility(View.GONE);
                countyRv.setVisibility(View.GONE);
                provinceText.setText(getString(R.string.please_choose));
                cityText.setText("");
                countyText.setText("");
                provinceRv.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.GONE);
                countyText.setVisibility(View.GONE);
                provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                countyText.setTextColor(activity.getResources().getColor(R.color.black));
                currentLevel = LEVEL_PROVINCE;
                updateIndicator();
            }
        });
        // City tab shows the city list still filled for the last chosen province, clears the
        // county label and leaves the county tab visible but empty.
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceRv.setVisibility(View.GONE);
                cityRv.setVisibility(View.VISIBLE);
                countyRv.setVisibility(View.GONE);
                cityText.setText(getString(R.string.please_choose));
                countyText.setText("");
                cityText.setVisibility(View.VISIBLE);
                countyText.setVisibility(View.VISIBLE);
                provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                countyText.setTextColor(activity.getResources().getColor(R.color.black));
                currentLevel = LEVEL_CITY;
                updateIndicator();
            }
        });
        countyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // County tab only moves the indicator; which list is shown does not change.
                currentLevel = LEVEL_COUNTY;
                updateIndicator();
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initComponents() {
        // activity and context are set first because the rest of the class, initScreenSize
        // included, reads activity.
        activity = this;
        context = this;
        ButterKnife.bind(this);
        dialog= new com.zenlemex.dumbo.widget.AlertDialogBuilder(this).create();
        // The stored aptitude must be a decimal integer string here; Integer.parseInt throws
        // NumberFormatException for anything else, including an empty default.
        aptitude= Integer.parseInt(com.zenlemex.dumbo.util.SpUtils.getInstance().get("aptitude", ""));
        spFile = SpUtils.getInstance("sp_file");
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_merchants);
        // Order matters: initComponents binds views and sets activity and spFile, which initData
        // and initScreenSize both use.
        initComponents();
        initData();
        initScreenSize();

        // address.json is read off the UI thread and handed to parseAddress on the UI thread in
        // onPostExecute; until then addressEntity is null and taps on the region field are
        // ignored.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return readAssetFile(activity,"address.json");
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(String json) {
                parseAddress(json);
            }
        }.execute();

    }



    private void parseAddress(String json){
        // Replaces addressEntity with the parsed tree of regions, their child cities and those
        // cities' child districts, which showAddressSelector walks by index.
        addressEntity = com.zenlemex.dumbo.widget.address.json.JsonUtils.parseJson(json, AddresEntity.class);

    }




    private void updateIndicator() {
        // Posting defers the animation to a later turn of the UI thread, so tab position and width
        // are read after the click handler that changed labels and visibility returns; it uses
        // addressView, so a selector must have been shown first.
        addressView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentLevel){
                    case LEVEL_PROVINCE:
                        animateIndicatorTo(provinceText).start();
                        break;
                    case LEVEL_CITY:
                        animateIndicatorTo(cityText).start();
                        break;
                    case LEVEL_COUNTY:
                        animateIndicatorTo(countyText).start();
                        break;

                }
            }
        });
    }


    /**
     * 省市区选择弹框
     */
    private void showAddressSelector() {
        // Each call inflates a fresh view and popup and builds new adapters, so nothing from a
        // previous opening carries over except fields a finished pick already set, such as
        // location.
        addressView = View.inflate(this,
                R.layout.layout_address_selector, null);
        // Called with 0.5 here and with 1 on each path that dismisses this popup.
        setWindowAlpha(0.5f);
        addressPopup = new android.widget.PopupWindow(addressView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addressPopup.setAnimationStyle(R.style.popwin_anim_style);
        // Not focusable and not outside-touchable, so touches outside do not dismiss it; it closes
        // through the back icon or a completed county pick.
        addressPopup.setFocusable(false);
        addressPopup.setOutsideTouchable(false);
        addressPopup.setWidth(screenWidth);
        // Full screen width and two thirds of screen height: on a 1920 px tall screen 1920 / 1.5
        // gives 1280 px, shown at the bottom of the window.
        addressPopup.setHeight((int) (screenHeight / 1.5));
        addressPopup.setBackgroundDrawable(new android.graphics.drawable.PaintDrawable());
        addressPopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);

        backView = (ImageView) addressView.findViewById(R.id.iv_back);
        titleText = (TextView) addressView.findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.select_business_area));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPopup.dismiss();
                setWindowAlpha(1f);
            }
        });

        indicatorView = addressView.findViewById(R.id.indicator);
        // Only the province tab starts visible; the city and county tabs appear as each level is
        // reached.
        provinceText = (TextView) addressView.findViewById(R.id.textViewProvince);
        provinceText.setVisibility(View.VISIBLE);
        cityText = (TextView) addressView.findViewById(R.id.textViewCity);
        cityText.setVisibility(View.GONE);
        countyText = (TextView) addressView.findViewById(R.id.textViewCounty);
        countyText.setVisibility(View.GONE);

        provinceAdapter = new ProvinceAdapter(activity);
        cityAdapter = new CityAdapter(activity);
        countyAdapter = new CountyAdapter(activity);
        provinceRv = (RecyclerView) addressView.findViewById(R.id.province_rv);
        cityRv = (RecyclerView) addressView.findViewById(R.id.city_rv);
        countyRv = (RecyclerView) addressView.findViewById(R.id.county_rv);
        provinceRv.setVisibility(View.VISIBLE);
        cityRv.setVisibility(View.GONE);
        countyRv.setVisibility(View.GONE);
        provinceLayoutManager = new LinearLayoutManager(activity);
        provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRv.setLayoutManager(provinceLayoutManager);

        cityLayoutManager = new LinearLayoutManager(activity);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRv.setLayoutManager(cityLayoutManager);
        countyLayoutManager = new LinearLayoutManager(activity);
        countyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countyRv.setLayoutManager(countyLayoutManager);

        provinceRv.setAdapter(provinceAdapter);

        // Needs addressEntity set; the region click checks it and showAddress sets it before
        // calling here.
        provinceAdapter.setData(addressEntity.getAllRegion());
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String code, final int pos, String name, int index) {
                provinceIndex = index;
                selectedProvince = name;
                provinceText.setText(name);
                provinceText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                // The level stays at province here, so the indicator remains under the province
                // tab while the city list is showing.
                currentLevel = LEVEL_PROVINCE;
                updateIndicator();
                provinceRv.setVisibility(View.GONE);
                cityRv.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(getString(R.string.please_choose));
                cityRv.setAdapter(cityAdapter);
                cityAdapter.setData(addressEntity.getAllRegion().get(pos).getChildCitys());
                // Listeners are nested so the county handler still sees pos and position, the
                // chosen province and city rows, to reach the districts.
                cityAdapter.setOnCitySelectListener(new CityAdapter.OnCitySelectListener() {
                    @Override
                    public void onCitySelect(View view, String code, int position, String name, int index) {
                        cityIndex = index;
                        selectedCity = name;
                        cityText.setText(name);

                        currentLevel = LEVEL_CITY;
                        updateIndicator();
                        provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                        cityText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                        countyText.setTextColor(activity.getResources().getColor(R.color.black));
                        provinceRv.setVisibility(View.GONE);
                        cityRv.setVisibility(View.GONE);
                        countyRv.setVisibility(View.VISIBLE);
                        countyText.setVisibility(View.VISIBLE);
                        countyText.setText(getString(R.string.please_choose));
                        countyRv.setAdapter(countyAdapter);
                        // Districts come from city position inside province pos, both captured
                        // from the enclosing clicks.
                        countyAdapter.setData(addressEntity.getAllRegion().get(pos).getChildCitys().get(position).getChildDistricts());
                        countyAdapter.setOnCountySelectListener(new CountyAdapter.OnCountySelectListener() {
                            @Override
                            public void onCountySelect(View view, String code, int position, String name, int index) {
                                countyIndex = index;
                                selectedCounty = name;
                                countyText.setText(name);

                                currentLevel = LEVEL_COUNTY;
                                updateIndicator();
                                provinceText.setTextColor(activity.getResources().getColor(R.color.black));
                                cityText.setTextColor(activity.getResources().getColor(R.color.black));
                                countyText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                                // Packs three names and three indexes with commas: names P, C, D
                                // with indexes 3, 7, 2 give "P,C,D,3,7,2", while the field shows
                                // the names joined with no separator, "PCD".
                                location = selectedProvince+","+selectedCity+","+selectedCounty+","+provinceIndex+","+cityIndex+","+countyIndex;
                                mMerchantsRegion.setText(selectedProvince+selectedCity+selectedCounty);
                                addressPopup.dismiss();
                                setWindowAlpha(1f);
                                com.zenlemex.dumbo.helper.LogUtils.debug("省市区和编号："+ location);
                            }
                        });
                    }
                });
            }
        });
        // Tab handlers are attached here because the tab views only exist once this popup's layout
        // is inflated.
        setTabClickListeners();

    }


    /**
     * 商户类型选择弹框
     */
    private void showMerchantTypeSelector() {
        // Built like the address popup: same size, animation and dimming, closed by the back icon
        // or by picking a type.
        merchantView = View.inflate(this,
                R.layout.layout_merchant, null);
        setWindowAlpha(0.5f);
        merchantPopup = new android.widget.PopupWindow(merchantView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        merchantPopup.setAnimationStyle(R.style.popwin_anim_style);
        merchantPopup.setFocusable(false);
        merchantPopup.setOutsideTouchable(false);
        merchantPopup.setWidth(screenWidth);
        merchantPopup.setHeight((int) (screenHeight / 1.5));
        merchantPopup.setBackgroundDrawable(new android.graphics.drawable.PaintDrawable());
        merchantPopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);

        backView = (ImageView) merchantView.findViewById(R.id.iv_back);
        titleText = (TextView) merchantView.findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.select_merchant_type));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantPopup.dismiss();
                setWindowAlpha(1f);
            }
        });

        merchantRv = (RecyclerView) merchantView.findViewById(R.id.re_merchant);
        merchantRv.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This second setLayoutManager replaces the first; a GridLayoutManager with span count 1
        // lays the types out in one column.
        merchantRv.setLayoutManager(
                new GridLayoutManager(this, 1));
        // Reads merchantTypes, which showMerchantType assigns just before calling this method.
        merchantTypeAdapter = new MerchantTypeAdapter(merchantTypes, activity);
        merchantTypeAdapter.setOnItemClickListener(new MerchantTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The type's service text becomes merchantType, which the save request sends, and
                // its mcc is saved in sp_file.
                merchantType = merchantTypes.get(position).getService();
                spFile.put("mcc",merchantTypes.get(position).getMcc());
                com.zenlemex.dumbo.helper.LogUtils.debug("+++++++++" + merchantTypes.get(position).getMcc());
                com.zenlemex.dumbo.helper.LogUtils.debug("+++++++++" + merchantType);
                mMerchantsType.setText(merchantType);
                merchantPopup.dismiss();
                setWindowAlpha(1f);

            }
        });
        merchantRv.setAdapter(merchantTypeAdapter);



    }

    @SuppressLint("StaticFieldLeak")
    @OnClick({R.id.tv_merchants_type, R.id.btn_businessman, R.id.toolbar_left, R.id.tv_merchants_region})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                // Back arrow closes the screen through the app-wide activity stack.
                com.zenlemex.dumbo.base.AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_businessman:
                AppUtils.hideSoftKeyboard(view);
                String merchantsName = EdMerchantsName.getText().toString().trim();
                String principalName = EdPrincipalName.getText().toString().trim();
                // This local phone, read from the label, shadows the field and is only checked for
                // emptiness; the request takes linkTel from the stored values.
                String phone = mTvPhone.getText().toString().trim();
                String address = EdAddress.getText().toString().trim();
                String email = EdEmail.getText().toString().trim();
                // Checks stop at the first empty value, in this order: merchant name, phone,
                // email, merchant type, region, address; each shows its own toast and breaks out
                // of the switch.
                if (merchantsName.equals("")){
                    showToast(getString(R.string.please_merchant));
                    break;
                }
                else if (phone.equals("")){
                    showToast(getString(R.string.enter_phone));
                    break;
                }
                else if (email.equals("")){
                    showToast("请输入邮箱");
                    break;
                }
                else if (merchantType.equals("")){
                    showToast(getString(R.string.please_select_merchants_type));
                    break;
                }
                else if (location.equals("")){
                    showToast(getString(R.string.location_of_merchant));
                    break;
                }
                else if (address.equals("")){
                    showToast(getString(R.string.please_detailed_address));
                    break;
                }
                // Format is checked only after every field is filled; a valid email sends a copy
                // of the profile map tagged "save", an invalid one only shows a toast.
                if(StringUtils.isValidEmail(email)){
                    presenter.requestMerchant(
                            new HashMap<>(
                                    ApiRequests.updateMerchantProfile(merchantsName, "1",com.zenlemex.dumbo.util.SpUtils.getInstance().get("linkTel",""),merchantType,"",location,address,aptitude,openType, loginName,email)),
                            "save");
                }
                else {
                    showToast("请输入有效邮箱");
                }

                break;
            case R.id.tv_merchants_type:
                AppUtils.hideSoftKeyboard(view);
                // Types are requested on every tap; the popup is opened from showMerchantType on
                // "typeSuccess", not here.
                presenter.requestMerchant(
                        new HashMap<>(
                                ApiRequests.queryUserSettings()),
                        "type");
                break;
            case R.id.tv_merchants_region:
                AppUtils.hideSoftKeyboard(view);
                // Does nothing until the asset parse has set addressEntity.
                if (addressEntity != null) {
                    showAddressSelector();
                }
                break;
        }
    }

    @Override
    public MerchantContract.MerchantContractPresenter createPresenter() {
        // Built with this activity as both arguments; the show* methods below are where this class
        // handles the presenter's results.
        return new MerchantPresenter(this, this);
    }

    public void initScreenSize() {
        // Display size in pixels, used to size both popups; activity must already be set by
        // initComponents.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }



    /***
     * 提交商户信息结果
    ***/
    @Override
    public void showSaveMerchant(SaveMerchantsEntity merchantsEntity, String state) {
        // On "saveSuccess" the next screen is chosen by the stored aptitude string: "0", "1" and
        // "2" each open a different activity and any other value opens none. The merchant code
        // from the reply is then saved in sp_file.
        if ("saveSuccess".equals(state)) {
            if (com.zenlemex.dumbo.util.SpUtils.getInstance().get("aptitude","").equals("0")){
                IntentUtils.startActivity(activity, BusinessQualificationActivity.class);
            }
            else if (com.zenlemex.dumbo.util.SpUtils.getInstance().get("aptitude","").equals("1")){
                IntentUtils.startActivity(activity, IndividualQualificationActivity.class);
            }
            else if (com.zenlemex.dumbo.util.SpUtils.getInstance().get("aptitude","").equals("2")){
                IntentUtils.startActivity(activity, NaturalActivity.class);
            }
            com.zenlemex.dumbo.util.SpUtils.getInstance("sp_file").put("merchantCode",merchantsEntity.getData().getMerchantCode());

        } else if ("saveFailed".equals(state)) {
            // For a failure, a reply without an error code shows its message; for the six codes
            // listed below nothing is shown here, and any other code shows the message.
            if (StringUtils.isEmpty(merchantsEntity.getErrorCode())) {
                showToast(merchantsEntity.getMessage());
            } else {
                if (merchantsEntity.getErrorCode().equals("072") || merchantsEntity.getErrorCode().equals("078")
                        || merchantsEntity.getErrorCode().equals("079") || merchantsEntity.getErrorCode().equals("080")
                        || merchantsEntity.getErrorCode().equals("081") || merchantsEntity.getErrorCode().equals("082")) {

                } else {
                    showToast(merchantsEntity.getMessage());
                }
            }
        } else if ("saveException".equals(state)) {
            // An exception state shows the reply's message.
            showToast(merchantsEntity.getMessage());

        }

    }

    /***
     * 获取省市县信息
    ***/
    @Override
    public void showAddress(AddresEntity addresEntity, String state) {
        // A successful reply replaces the address tree read from the asset and opens the selector
        // right away; failures follow the same error-code rule as showSaveMerchant.
        if ("addressSuccess".equals(state)) {
            this.addressEntity = addresEntity;
            showAddressSelector();
        } else if ("addressFailed".equals(state)) {
            if (StringUtils.isEmpty(addresEntity.getErrorCode())) {
                showToast(addresEntity.getMessage());
            } else {
                if (addresEntity.getErrorCode().equals("072") || addresEntity.getErrorCode().equals("078")
                        || addresEntity.getErrorCode().equals("079") || addresEntity.getErrorCode().equals("080")
                        || addresEntity.getErrorCode().equals("081") || addresEntity.getErrorCode().equals("082")) {

                } else {
                    showToast(addresEntity.getMessage());
                }
            }
        } else if ("addressException".equals(state)) {
            showToast(addresEntity.getMessage());

        }

    }

    /***
     * 获取商户类型列表
    ***/
    @Override
    public void showMerchantType(MerchantsTypeEntity merchantTypeEntity, String state) {
        // The list is stored before the popup is built, since the adapter and its item clicks read
        // merchantTypes; failures follow the same error-code rule as the other callbacks.
        if ("typeSuccess".equals(state)) {
            merchantTypes = merchantTypeEntity.getData();
            showMerchantTypeSelector();

        } else if ("typeFailed".equals(state)) {
            if (StringUtils.isEmpty(merchantTypeEntity.getErrorCode())) {
                showToast(merchantTypeEntity.getMessage());
            } else {
                if (merchantTypeEntity.getErrorCode().equals("072") || merchantTypeEntity.getErrorCode().equals("078")
                        || merchantTypeEntity.getErrorCode().equals("079") || merchantTypeEntity.getErrorCode().equals("080")
                        || merchantTypeEntity.getErrorCode().equals("081") || merchantTypeEntity.getErrorCode().equals("082")) {

                } else {
                    showToast(merchantTypeEntity.getMessage());
                }
            }
        } else if ("typeException".equals(state)) {
            showToast(merchantTypeEntity.getMessage());

        }

    }

    @Override
    public void showMerchantError(Throwable e) {
        // Errors are only logged with a localized prefix; no toast is shown.
        com.zenlemex.dumbo.helper.LogUtils.error(getString(R.string.error_log) + e.getMessage());

    }


}
