/*
 * Shows a merchant-onboarding status screen and submits a new onboarding request. onCreate binds
 * the views, sends a first "query" request through the presenter, and reads address.json from
 * assets on a background task into addressEntity for the region picker. Results come back through
 * showIncomingParts, keyed by outcome; a successful query fills the stored merchant fields,
 * regionCode and buState and switches the layout by buState. The submit branch of Click checks
 * those fields, the agreement flag and buState before sending an "incoming" request carrying
 * regionCode. regionCode is shared: the query result and the province/city/county popup both
 * overwrite it, and the later write wins.
 */
package com.zenlemex.dumbo.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.AddresEntity;
import com.zenlemex.dumbo.model.IncomingPartsEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.presenter2.IncomingPartsContract;
import com.zenlemex.dumbo.presenter2.IncomingQueryPresenter;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.widget.PopupDialog;
import com.zenlemex.dumbo.widget.address.addressAdapter.CityAdapter;
import com.zenlemex.dumbo.widget.address.addressAdapter.CountyAdapter;
import com.zenlemex.dumbo.widget.address.addressAdapter.ProvinceAdapter;
import com.zenlemex.dumbo.widget.address.json.JsonUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.d_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 商家入驻查询
 */
public class IncomingPartsActivity extends LifecycleBaseActivity<IncomingPartsContract.IncomingPartsPresenter> implements IncomingPartsContract.IncomingPartsView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.btn_merchant)
    Button mIncomingParts;
    @BindView(R.id.tv_describe)
    TextView mDescribe;
    @BindView(R.id.tv_merchant)
    TextView mMerchant;
    @BindView(R.id.tv_merchantName)
    TextView mMerchantName;
    @BindView(R.id.tv_merchantPhone)
    TextView mMerchantPhone;
    @BindView(R.id.tv_merchantArea)
    TextView mMerchantArea;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;
    @BindView(R.id.tv_because)
    TextView mBecause;
    @BindView(R.id.tv_download)
    TextView mDownload;
    @BindView(R.id.li_merchantNumber)
    LinearLayout mLiMerchantNumber;
    @BindView(R.id.li_merchantTime)
    LinearLayout mLiMerchantTime;
    @BindView(R.id.tv_merchantNumber)
    TextView mMerchantNumber;
    @BindView(R.id.tv_merchantTime)
    TextView mMerchantTime;
    @BindView(R.id.checkbox1)
    CheckBox mAgreementCheckBox;
    @BindView(R.id.li_agreement)
    LinearLayout mAgreement;

    /**
     * Only onCheckedChanged sets this flag. The submit branch of Click refuses while it is "2",
     * and it starts as "2", so the box must be ticked at least once before submitting.
     */
    String agreeState = "2";//协议状态：1、协议选中 2、协议未选中
    /**
     * Set only from a successful query. It stays "" until then, and any value other than "1", "2"
     * or "3" reaches the final else branch in both Click and showIncomingParts.
     */
    String buState = "";//审核状态，1、审核中 2、已通过 3、已拒绝
    /**
     * These three are filled from the query response: legalPerson from getLegalPerson,
     * merchantName from getMerchantName, linkTel from getLinkTel. Submission checks them in that
     * order, and any one still "" stops it with a toast.
     */
    String legalPerson = "";//商户名称
    String merchantName = "";//负责人
    String linkTel = "";//负责电话
    /**
     * These tab values are stored in currentTab. switchTab reads them to choose which label the
     * indicator slides under.
     */
    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_COUNTY = 2;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvCounty;
    private String provinceName;
    private String cityName;
    private String countyName;
    private View indicator;
    private LinearLayoutManager provinceLayoutManager;
    private LinearLayoutManager cityLayoutManager;
    private LinearLayoutManager countyLayoutManager;
    /**
     * Updated by both the tab-label clicks and the list-item picks. Each update is followed by
     * switchTab, which reads it later inside a posted runnable.
     */
    private int currentTab = TAB_PROVINCE;
    /**
     * Holds six comma-separated parts: province, city and county names, then three numbers. For
     * example, picking names P, C, D with indexes 3, 7, 2 gives "P,C,D,3,7,2". It is sent through
     * ApiRequests.queryCitiesByProvince. When buState matches none of "1", "2" or "3", an empty
     * value blocks submission.
     */
    String regionCode = "";
    /**
     * Stays null until the background asset read finishes and onPostExecute parses it. Click
     * checks for null and skips opening the picker until then.
     */
    AddresEntity addressEntity;
    /**
     * These hold the index argument passed by the adapters, not the list position. The positions
     * are used for lookups, and these values only go into regionCode.
     */
    int provinceIndex, cityIndex, countyIndex;
    /**
     * The popup and its views are created again on every showAddressSelector call. They are null
     * until the first call, so the tab listeners and switchTab depend on that call having run.
     */
    PopupDialog popupDialog;
    View selectorView;
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvProvince;
    RecyclerView rvCity;
    RecyclerView rvCounty;
    /**
     * Sizes the popup to screenHeight / 1.5. For example, 1920 px gives 1280 px.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Assigned at the start of initViews. initScreenSize, the background asset read and most
     * resource lookups use it, so initViews must run first.
     */
    Activity activity;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Created once in initViews and shared by the submit and download branches. Each use calls
     * reset() before setting its message and buttons.
     */
    private AlertDialogBuilder messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews assigns activity and binds views, and initScreenSize and
        // the AsyncTask both read activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_parts);
        initViews();
        initScreenSize();
        // Reads the asset off the main thread. onPostExecute runs back on the main thread, so
        // addressEntity is assigned there. Until it runs, the area field does nothing when tapped.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(Void... voids) {
                // readAssetFile returns null if the asset cannot be opened or read, and that null
                // is passed on to parseAddress.
                return readAssetFile(activity, "address.json");
            }

            @Override
            protected void onPostExecute(String s) {
                parseAddress(s);
            }
        }.execute();
    }

    private void initViews() {
        activity = this;
        // Must come before any bound view is touched, including the refresh layout and toolbar
        // setup below.
        ButterKnife.bind(this);
        refreshLayout.u(new MaterialHeader(activity));//设置Header 为 Material风格
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarText.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("星汇商家入驻");
        mToolbarText.setText("查看权益");
        mToolbarText.setTextColor(activity.getResources().getColor(R.color.bu));
        messageDialog = new AlertDialogBuilder(activity).create();
        mAgreementCheckBox.setOnCheckedChangeListener(this);
        // This is the first status request. "query" tells the presenter which request this is, and
        // this activity handles the answers under the "querySuccess" and "queryFailed" keys in
        // showIncomingParts.
        mPresenter.queryIncomingParts(new HashMap<>(ApiRequests.queryMerchantInfo()), "query");
        // initRefresh registers a callback that repeats the same "query" request made above.
        initRefresh();
    }

    private void parseAddress(String address) {
        // Converts the concatenated JSON text into the province tree that showAddressSelector
        // feeds to the adapters through getAllRegion.
        addressEntity = JsonUtils.fromJson(address, AddresEntity.class);
    }

    /**
     * 实现省市区列表的标签切换时的动画效果
     */
    private AnimatorSet animateIndicatorTo(TextView target) {
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), target.getX());
        ValueAnimator widthAnimator;
        // The same LayoutParams object is changed on every frame and reapplied with
        // setLayoutParams, because setting the width field alone does not make the view lay out
        // again.
        final ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        widthAnimator = ValueAnimator.ofInt(lp.width, target.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.width = (int) valueAnimator.getAnimatedValue();
                indicator.setLayoutParams(lp);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        animatorSet.playTogether(xAnimator, widthAnimator);
        return animatorSet;
    }

    /**
     * Reads the whole asset as text using the platform default charset. If opening or reading
     * throws IOException, it returns null; either way the finally block closes the stream.
     */
    public static String readAssetFile(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined without separators. This is
                // harmless for JSON, where newlines are only whitespace.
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
     * Lets the user step back through the picker by tapping a tab label. The province and city
     * labels reset the levels below them; the county label only moves the indicator.
     */
    private void bindTabClicks() {
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvCity.setVisibility(View.GONE);
                rvCounty.setVisibility(View.GONE);
                tvProvince.setText(getString(R.string.please_choose));
                tvCity.setText("");
                tvCounty.setText("");
                rvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.GONE);
                tvCounty.setVisibility(View.GONE);
                tvProvince.setTextColor(activity.getResources().getColor(R.color.black));
                tvCity.setTextColor(activity.getResources().getColor(R.color.black));
                tvCounty.setTextColor(activity.getResources().getColor(R.color.black));
                currentTab = TAB_PROVINCE;
                switchTab();
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvProvince.setVisibility(View.GONE);
                rvCity.setVisibility(View.VISIBLE);
                rvCounty.setVisibility(View.GONE);
                tvCity.setText(getString(R.string.please_choose));
                tvCounty.setText("");
                tvCity.setVisibility(View.VISIBLE);
                tvCounty.setVisibility(View.VISIBLE);
                tvProvince.setTextColor(activity.getResources().getColor(R.color.black));
                tvCity.setTextColor(activity.getResources().getColor(R.color.black));
                tvCounty.setTextColor(activity.getResources().getColor(R.color.black));
                currentTab = TAB_CITY;
                switchTab();
            }
        });
        tvCounty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = TAB_COUNTY;
                switchTab();
            }
        });
    }

    /**
     * Posting defers the animation until the view has processed pending work. Labels that were
     * just shown or given new text can then report a measured width and X position, instead of the
     * stale values they would have if read at once.
     */
    private void switchTab() {
        selectorView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentTab) {
                    case TAB_PROVINCE:
                        animateIndicatorTo(tvProvince).start();
                        break;
                    case TAB_CITY:
                        animateIndicatorTo(tvCity).start();
                        break;
                    case TAB_COUNTY:
                        animateIndicatorTo(tvCounty).start();
                        break;
                }
            }
        });
    }

    /**
     * Each call inflates a new view and creates new adapters, so earlier picks are not kept in the
     * popup. It reads addressEntity.getAllRegion() directly, so it must only run after parsing has
     * finished, as Click ensures.
     */
    private void showAddressSelector() {
        selectorView = LayoutInflater.from(this).inflate(R.layout.layout_address_selector, null);
        popupDialog = new PopupDialog.Builder(this)
                .setView(selectorView)
                .setAnimationStyle(R.style.DialogAnimation)
                .setOutsideTouchable(true)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT,
                        (int) (screenHeight / 1.5))
                .setBackgroundAlpha(0.7f)
                .create()
                .showAtLocation(findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);
        // Dismissing the window by touching outside it is routed to popupDialog.onDismiss, the
        // same call the back arrow and a final county pick make.
        popupDialog.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupDialog.onDismiss();
            }
        });
        ivBack = (ImageView) selectorView.findViewById(R.id.iv_back);
        tvTitle = (TextView) selectorView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.select_business_area));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.onDismiss();
            }
        });
        indicator = selectorView.findViewById(R.id.indicator);
        tvProvince = (TextView) selectorView.findViewById(R.id.textViewProvince);
        tvProvince.setVisibility(View.VISIBLE);
        tvCity = (TextView) selectorView.findViewById(R.id.textViewCity);
        tvCity.setVisibility(View.GONE);
        tvCounty = (TextView) selectorView.findViewById(R.id.textViewCounty);
        tvCounty.setVisibility(View.GONE);
        provinceAdapter = new ProvinceAdapter(activity);
        cityAdapter = new CityAdapter(activity);
        countyAdapter = new CountyAdapter(activity);
        rvProvince = (RecyclerView) selectorView.findViewById(R.id.province_rv);
        rvCity = (RecyclerView) selectorView.findViewById(R.id.city_rv);
        rvCounty = (RecyclerView) selectorView.findViewById(R.id.county_rv);
        // Opens at the province level: only the province list and label are visible, and the city
        // and county ones stay hidden until a pick reveals them.
        rvProvince.setVisibility(View.VISIBLE);
        rvCity.setVisibility(View.GONE);
        rvCounty.setVisibility(View.GONE);
        provinceLayoutManager = new LinearLayoutManager(activity);
        provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProvince.setLayoutManager(provinceLayoutManager);
        cityLayoutManager = new LinearLayoutManager(activity);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCity.setLayoutManager(cityLayoutManager);
        countyLayoutManager = new LinearLayoutManager(activity);
        countyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCounty.setLayoutManager(countyLayoutManager);

        // 绑定省份列表
        rvProvince.setAdapter(provinceAdapter);
        provinceAdapter.setData(addressEntity.getAllRegion());
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String code, int position, String name, int index) {
                // index is stored for regionCode, while position is used to index into the loaded
                // region lists.
                provinceIndex = index;
                provinceName = name;
                tvProvince.setText(name);
                tvProvince.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                tvCity.setTextColor(activity.getResources().getColor(R.color.black));
                currentTab = TAB_PROVINCE;
                // currentTab is set to the province tab here, so the indicator stays under the
                // province label even though the city list is shown next.
                switchTab();
                // 动态绑定城市列表
                rvProvince.setVisibility(View.GONE);
                rvCity.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvCity.setText(getString(R.string.please_choose));
                rvCity.setAdapter(cityAdapter);
                // The city list is indexed by position, so the adapter's positions must
                // follow the order of getAllRegion(). index is only stored for
                // regionCode.
                cityAdapter.setData(addressEntity.getAllRegion().get(position).getChildCitys());
                // A fresh city listener is set on every province pick so that it captures the
                // current position. Any earlier listener is replaced.
                cityAdapter.setOnCitySelectListener(new CityAdapter.OnCitySelectListener() {
                    @Override
                    public void onCitySelect(View view, String code, int cityPosition, String name, int index) {
                        // cityPosition, together with the position captured from the enclosing
                        // province pick, locates the county list below.
                        cityIndex = index;
                        cityName = name;
                        tvCity.setText(name);
                        currentTab = TAB_CITY;
                        switchTab();
                        tvProvince.setTextColor(activity.getResources().getColor(R.color.black));
                        tvCity.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                        tvCounty.setTextColor(activity.getResources().getColor(R.color.black));
                        // 动态绑定区县列表
                        rvProvince.setVisibility(View.GONE);
                        rvCity.setVisibility(View.GONE);
                        rvCounty.setVisibility(View.VISIBLE);
                        tvCounty.setVisibility(View.VISIBLE);
                        tvCounty.setText(getString(R.string.please_choose));
                        rvCounty.setAdapter(countyAdapter);
                        // Looks up the counties two levels down, using the province position
                        // captured from the outer listener and the city position passed in here.
                        // The county listener's own position parameter is not used in this lookup.
                        countyAdapter.setData(addressEntity.getAllRegion().get(position).getChildCitys().get(cityPosition).getChildDistricts());
                        countyAdapter.setOnCountySelectListener(new CountyAdapter.OnCountySelectListener() {
                            @Override
                            public void onCountySelect(View view, String countyCode,int position, String name, int index) {
                                countyIndex = index;
                                countyName = name;
                                tvCounty.setText(name);
                                currentTab = TAB_COUNTY;
                                switchTab();
                                tvProvince.setTextColor(activity.getResources().getColor(R.color.black));
                                tvCity.setTextColor(activity.getResources().getColor(R.color.black));
                                tvCounty.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                                // Builds the six-part regionCode, with names first and then the
                                // three adapter indexes. Names P, C, D with indexes 3, 7, 2 give
                                // "P,C,D,3,7,2", and the area field shows "PCD".
                                regionCode = provinceName + "," + cityName + "," + countyName +"," +provinceIndex+","+cityIndex+","+countyIndex;
                                mMerchantArea.setText(provinceName+cityName+countyName);
                                popupDialog.onDismiss();
                                LogUtils.log("省市区和编号：" + regionCode);
                            }
                        });

                    }
                });

            }
        });
        bindTabClicks();

    }

    /**
     * Handles every clickable view of the screen in one switch on the view id.
     */
    @OnClick({R.id.toolbar_left, R.id.toolbar_text, R.id.btn_merchant, R.id.tv_download, R.id.tv_merchantArea, R.id.tv_agreement, R.id.tv_phone})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.toolbar_text:
                // Opens the rights page in WebActivity using the server base URL plus
                // AgreementPaths.buRightsPath.
                IntentUtils.startWithExtras(activity, WebActivity.class, "url", ServerUrls.getYmfUrl() + AgreementPaths.buRightsPath, "title", "查看权益", "type", "2");
                break;
            case R.id.btn_merchant://提交
                // Each check stops at its first failure. For example, with legalPerson empty only
                // its toast appears, and neither the agreement state nor buState is looked at.
                if (legalPerson.equals("")) {
                    showToast("商户名称为空");
                } else if (merchantName.equals("")) {
                    showToast("负责人为空");
                } else if (linkTel.equals("")) {
                    showToast("负责电话为空");
                } else if (agreeState.equals("2")) {
                    showToast("请勾选商户入驻协议");
                } else if (buState.equals("1")) {
                    showToast("商户正在审核，请您稍等...");
                } else if (buState.equals("2")) {
                    // Status "2" offers the download page. The URL comes from the stored
                    // "buAppUrl" value, and the cancel button does nothing beyond closing the
                    // dialog.
                    messageDialog
                            .reset()
                            .setMessage("恭喜您成为星汇商家，快去下载登录吧")
                            .setCancelable(false)
                            .setNegativeButton(activity.getResources().getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("确定", R.color.red, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtils.startWithExtras(activity, WebActivity.class, "url", String.valueOf(SpUtils.getInstance().get("buAppUrl", "")), "title", "下载安装", "type", "2");
                                }
                            })
                            .show();
                } else if (buState.equals("3")) {
                    // Status "3" resubmits straight away with the current regionCode, taken from
                    // the last query or a new pick, and skips the empty-region check used in the
                    // last branch.
                    mPresenter.queryIncomingParts(new HashMap<>(ApiRequests.queryCitiesByProvince(regionCode)), "incoming");
                    mIncomingParts.setVisibility(View.VISIBLE);
                    mIncomingParts.setText("成为星汇商家");
                } else {
                    // With no known status, a region must have been picked or loaded before the
                    // "incoming" request is sent.
                    if (regionCode.equals("")) {
                        showToast("请选择商户所在地区");
                    } else {
                        mPresenter.queryIncomingParts(new HashMap<>(ApiRequests.queryCitiesByProvince(regionCode)), "incoming");
                    }
                }
                break;
            case R.id.tv_download:
                // Shows the same dialog as status "2" in the submit branch, leading to the stored
                // "buAppUrl" page.
                messageDialog
                        .reset()
                        .setMessage("恭喜您成为星汇商家，快去下载登录吧")
                        .setCancelable(false)
                        .setNegativeButton(activity.getResources().getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", R.color.red, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.startWithExtras(activity, WebActivity.class, "url", String.valueOf(SpUtils.getInstance().get("buAppUrl", "")), "title", "下载安装", "type", "2");
                            }
                        })
                        .show();
                break;
            case R.id.tv_merchantArea://商圈地区
                // FastClickUtil filters rapid repeated taps on this id, so a double tap does not
                // inflate two popups. The null check waits for the asset parse to finish.
                if (!FastClickUtil.isFastDoubleClick(R.id.tv_merchantArea)) {
                    if (addressEntity != null) {
                        showAddressSelector();
                    }
                }

                break;
            case R.id.tv_agreement:
                IntentUtils.startWithExtras(activity, WebActivity.class, "url", ServerUrls.getYmfUrl() + AgreementPaths.buAgreementPath, "title", "星汇平台用户注册和服务协议", "type", "2");
                break;
            case R.id.tv_phone:
                // Builds a tel: URI from the stored "customer_telephone" value. ACTION_DIAL opens
                // the dialer with the number filled in but does not place the call.
                Uri uri = Uri.parse("tel:" + SpUtils.getInstance().get("customer_telephone", ""));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;

        }

    }

    @Override
    public void showIncomingParts(IncomingPartsEntity entity, String key) {
        //查询
        if (key.equals("querySuccess")) {
            // Assumes getData() is present on a successful query. Every displayed field and stored
            // value below comes from it.
            legalPerson = entity.getData().getLegalPerson();
            merchantName = entity.getData().getMerchantName();
            linkTel = entity.getData().getLinkTel();
            mMerchantPhone.setText(entity.getData().getLinkTel());
            mMerchant.setText(entity.getData().getMerchantName());
            mMerchantName.setText(entity.getData().getLegalPerson());
            // Builds regionCode in the same six-part layout the picker uses, with the server's
            // province, city and area codes in place of the adapter indexes, so a later
            // resubmission sends the loaded region.
            regionCode = entity.getData().getProvince() + "," + entity.getData().getCity() + "," + entity.getData().getArea()
                    + "," + entity.getData().getProvinceCode() + "," + entity.getData().getCityCode() + "," + entity.getData().getAreaCode();
            mMerchantArea.setText(entity.getData().getProvince()+entity.getData().getCity()+entity.getData().getArea());
            buState = entity.getData().getBuState();
            // Each status configures its own set of views. Views it does not touch keep the
            // visibility they had from the layout or an earlier call.
            if (buState.equals("1")) {
                //审核中
                mIncomingParts.setVisibility(View.INVISIBLE);
                mImgLogo.setImageResource(R.mipmap.img_bu_incoming_review);
                mBecause.setVisibility(View.VISIBLE);
                mBecause.setText("审核中，请耐心等待！");
                mDownload.setVisibility(View.VISIBLE);
                mAgreement.setVisibility(View.GONE);

            } else if (buState.equals("2")) {
                //已通过
                mImgLogo.setImageResource(R.mipmap.img_bu_incoming_success);
                mBecause.setVisibility(View.VISIBLE);
                mBecause.setText("恭喜入驻星汇商家成功！");
                mLiMerchantNumber.setVisibility(View.VISIBLE);
                mLiMerchantTime.setVisibility(View.VISIBLE);
                mMerchantNumber.setText(entity.getData().getBuMerchantCode());
                mMerchantTime.setText(entity.getData().getBuMerchantTime());
                mIncomingParts.setVisibility(View.INVISIBLE);
                mIncomingParts.setBackgroundResource(R.mipmap.btn_incoming_parts_grey);
                mDownload.setVisibility(View.VISIBLE);
                mAgreement.setVisibility(View.GONE);
            } else if (buState.equals("3")) {
                //拒绝
                mImgLogo.setImageResource(R.mipmap.img_bu_incoming_refused);
                mBecause.setVisibility(View.VISIBLE);
                mBecause.setText("拒绝，请重新提交！");
                mIncomingParts.setVisibility(View.VISIBLE);
                mIncomingParts.setBackgroundResource(R.mipmap.btn_incoming_parts);
                mIncomingParts.setText("成为星汇商家");
                mLiMerchantNumber.setVisibility(View.GONE);
                mLiMerchantTime.setVisibility(View.GONE);
                String sCallPhone = "客服电话：<font color='#009cfa'> " + SpUtils.getInstance().get("customer_telephone", "") + " </font>";
                mAgreement.setVisibility(View.VISIBLE);
            } else {
                //无
                mDescribe.setVisibility(View.VISIBLE);
                mIncomingParts.setVisibility(View.VISIBLE);
                mIncomingParts.setText("成为星汇商家");
            }
        } else if (key.equals("queryFailed")) {
            // If the error code is empty, the message is shown. If it is one of the six listed
            // codes, no toast appears. Any other code also shows the message.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072")
                        || entity.getErrorCode().equals("078")
                        || entity.getErrorCode().equals("079")
                        || entity.getErrorCode().equals("080")
                        || entity.getErrorCode().equals("081")
                        || entity.getErrorCode().equals("082")) {
                } else {
                    showToast(entity.getMessage());
                }
            }
        } else if (key.equals("incomingSuccess")) {
            //入驻成功
            showToast(entity.getMessage());
            mIncomingParts.setVisibility(View.INVISIBLE);
            mDescribe.setVisibility(View.INVISIBLE);
            mImgLogo.setImageResource(R.mipmap.img_bu_incoming_review);
            mBecause.setVisibility(View.VISIBLE);
            mBecause.setText("审核中，请耐心等待！");
            mDownload.setVisibility(View.VISIBLE);
            mAgreement.setVisibility(View.GONE);

        } else if (key.equals("incomingFailed")) {
            //入驻失败
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072")
                        || entity.getErrorCode().equals("078")
                        || entity.getErrorCode().equals("079")
                        || entity.getErrorCode().equals("080")
                        || entity.getErrorCode().equals("081")
                        || entity.getErrorCode().equals("082")) {
                } else {
                    showToast(entity.getMessage());
                }
            }
        }
    }

    @Override
    public IncomingPartsContract.IncomingPartsPresenter createPresenter() {
        // Called by the base activity to supply mPresenter, which initViews already uses. This
        // view is passed in to receive the results.
        return new IncomingQueryPresenter(this, this);
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * 刷新控件设置
     */
    private void initRefresh() {
        refreshLayout.A(true);//启用上拉加载功能
        refreshLayout.m0(new d_2() {
            @Override
            public void m(@NonNull final j layout) {
                // Waits 2000 ms on the refresh layout's view before sending the request and
                // signalling back to the layout.
                layout.getLayout().postDelayed(new Runnable() {//延时2秒执行方法
                    @Override
                    public void run() {
                        mPresenter.queryIncomingParts(new HashMap<>(ApiRequests.queryMerchantInfo()), "query");
                        layout.M();//上拉加载完成
                    }
                }, 2000);
            }
        });
        refreshLayout.k0(false);//禁用列表惯性滚动
    }

    /**
     * 获取屏幕高宽
     */
    public void initScreenSize() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps the checkbox state onto agreeState: checked gives "1", unchecked gives "2". The
        // submit branch treats "2" as not agreed.
        if (mAgreementCheckBox.getId() == R.id.checkbox1) {
            if (isChecked) {
                agreeState = "1";
            } else {
                agreeState = "2";
            }
        }
    }
}
