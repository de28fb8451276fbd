/*
 * Collects a branch store's name, region, street address, contact and phone, and submits them
 * through the presenter. On creation, the main-thread handler starts one background thread that
 * reads province.json from the assets and fills three nested lists: provinces, their cities, and
 * each city's districts. Once that thread posts MSG_PARSE_DONE, tapping the region field opens a
 * three-level picker whose choice becomes the region text. Submitting checks each field in turn.
 * The presenter's answer arrives in onBranchStoreLoaded, which on success opens the photo step
 * with the new store code and closes this screen.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.e.e_2;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.BranchStoreContract;
import com.zenlemex.dumbo.presenter2.BranchStorePresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.AssetReader;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.AreaEntity;
import com.zenlemex.dumbo.model.BranchStoreEntity;
import com.zenlemex.dumbo.model.OpeningMerchantsEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class AddBranchStoreActivity extends LifecycleBaseActivity<BranchStoreContract.Presenter> implements BranchStoreContract.View2 {

    /**
     * Handler message codes: START spawns the parse thread, DONE sets parseDone, and FAILED is
     * posted by parseAreaJson when the asset text cannot be parsed.
     */
    private static final int MSG_START_PARSE = 1;
    private static final int MSG_PARSE_DONE = 2;
    private static final int MSG_PARSE_FAILED = 3;

    /**
     * Set only on the main thread, by MSG_PARSE_DONE. Region taps check it before opening the
     * picker. It belongs to this instance, so each new instance of this screen waits for its own
     * parse.
     */
    private boolean parseDone = false;
    /**
     * Created at most once per instance; the null check in the handler keeps a second
     * MSG_START_PARSE from starting another parse.
     */
    private Thread parseThread;

    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar_left) ImageView mToolbarBack;
    @BindView(R.id.et_branch_store_name) EditText mBranchStoreName;
    @BindView(R.id.et_branch_store_region) TextView mBranchStoreRegion;
    @BindView(R.id.et_branch_store_address) EditText mBranchStoreAddress;
    @BindView(R.id.et_branch_store_contacts) EditText mBranchStoreContacts;
    @BindView(R.id.et_branch_store_phone) EditText mBranchStorePhone;

    private Activity activity;
    /**
     * Empty until the picker callback reports a choice; submit treats an empty value as no region
     * chosen.
     */
    String region = "";

    /**
     * Parallel lists written by the parse thread: index i is one province in areaList, cityList[i]
     * holds its city names, and districtList[i][j] holds the districts of city j. The picker and
     * its callback index all three with the same positions.
     */
    private List<AreaEntity> areaList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();//省份所对应二级联动集合
    private ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<>();//省市区所有集合

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage and the parseDone write run there even though the parse thread
     * sends the DONE message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PARSE:
                    if(parseThread == null){
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAreaData();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case MSG_PARSE_DONE:
                    parseDone = true;
                    break;
            }
        }
    };

    //开始解析数据
    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.add_branch_store));
        // The parse thread is started not here but when the main looper delivers this message,
        // after onCreate has returned; onDestroy drops the message if it is still queued.
        handler.sendEmptyMessage(MSG_START_PARSE);
    }

    /**
     * Runs on the parse thread. Each province adds one entry to both cityList and districtList,
     * keeping them aligned with areaList. For example, a province with two cities, the first
     * having three districts, adds a two-name list and a list of two district lists, the first of
     * size three.
     */
    private void parseAreaData(){
        String json = new AssetReader().readAsset(this, "province.json");
        areaList = parseAreaJson(json);
        for(int i=0; i<areaList.size(); i++){
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> districtNames = new ArrayList<>();

            for(int j=0; j<areaList.get(i).getCityList().size(); j++){
                cityNames.add(areaList.get(i).getCityList().get(j).getName());
                ArrayList<String> districts = new ArrayList<>();
                // Copies the city's districts into a fresh list rather than sharing the entity's
                // collection.
                districts.addAll(areaList.get(i).getCityList().get(j).getArea());
                districtNames.add(districts);
            }
            cityList.add(cityNames);
            districtList.add(districtNames);
        }
        // Posted even when parseAreaJson hit an exception and returned a short or empty list, so
        // parseDone becomes true either way and the picker then shows whatever was parsed.
        handler.sendEmptyMessage(MSG_PARSE_DONE);
    }

    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
    }

    /**
     * Builds a new picker on each tap from the lists filled by the parse; it is reached only once
     * parseDone is true.
     */
    private void showRegionPicker(){
        //条件选择器
        com.bigkoo.pickerview.g.b_2 pvCustomOptions = new com.bigkoo.pickerview.c.a_2(this, new e_2() {
            @Override
            public void a(int provinceIndex, int cityIndex, int districtIndex, View v) {
                //返回的分别是三个级别的选中位置
                String regionText = (areaList.size() > 0 ?
                        areaList.get(provinceIndex).getPickerViewText()
                        : "")
                        + (cityList.size() > 0 && cityList.get(provinceIndex).size() > 0 ?
                        cityList.get(provinceIndex).get(cityIndex)
                        : "") +
                        (cityList.size() > 0 && districtList.get(provinceIndex).size() > 0 && districtList.get(provinceIndex).get(cityIndex).size() > 0 ?
                                districtList.get(provinceIndex).get(cityIndex).get(districtIndex)
                                : "");
                // Stored separately from the TextView because submit validates and sends this
                // field, not the displayed text.
                region = regionText;
                mBranchStoreRegion.setText(regionText);
            }
        })
                .I("选择地区")
                .n(Color.BLACK)
                .C(Color.BLACK)
                .k(20)
                .z(16)
                .k(15)
                .n(activity.getResources().getColor(R.color.line_default_color))
                .b();
        pvCustomOptions.I(areaList, cityList, districtList);
        pvCustomOptions.x();
    }

    /**
     * Submit checks name, region, address, contacts and phone in that order and toasts only the
     * first empty one. Text fields are trimmed, so whitespace-only input counts as empty. When all
     * pass, a copy of the map from ApiRequests.updateStoreInfo goes to the presenter under the tag
     * "branchStore".
     */
    @OnClick({R.id.btn_add_branch_store, R.id.toolbar_left, R.id.et_branch_store_region})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.btn_add_branch_store:
                AppUtils.hideSoftKeyboard(v);
                //判断选填项
                if (mBranchStoreName.getText().toString().trim().equals("")) {
                    showToast(getResources().getString(R.string.fill_in_shop_name));
                } else if (region.equals("")) {
                    showToast(getResources().getString(R.string.fill_in_location));
                } else if (mBranchStoreAddress.getText().toString().trim().equals("")) {
                    showToast(getResources().getString(R.string.fill_in_detailed_address));
                } else if (mBranchStoreContacts.getText().toString().trim().equals("")) {
                    showToast(getResources().getString(R.string.fill_in_contacts));
                } else if (mBranchStorePhone.getText().toString().trim().equals("")) {
                    showToast(getResources().getString(R.string.fill_in_phone));
                }else {
                    presenter.queryBranchStore(new HashMap<>(ApiRequests.updateStoreInfo(
                            mBranchStoreName.getText().toString().trim(),
                            region,
                            mBranchStoreAddress.getText().toString().trim(),
                            mBranchStoreContacts.getText().toString().trim(),
                            mBranchStorePhone.getText().toString().trim())
                    ), "branchStore");
                }
                break;
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.et_branch_store_region:
                AppUtils.hideSoftKeyboard(v);
                //这里判断是否解析完成
                if(parseDone){
                    showRegionPicker();
                }else {
                    showToast("Please waiting until the data is parsed");
                }
                break;
        }
    }

    @Override
    public BranchStoreContract.Presenter createPresenter() {
        // The activity is passed for both constructor arguments.
        return new BranchStorePresenter(this, this);
    }

    /**
     * Converts each element of the JSON array to an AreaEntity with Gson. On any exception, such
     * as malformed text or an element that is not an object, it prints the stack trace, posts
     * MSG_PARSE_FAILED and returns the entities converted before the failure. An input of "[]"
     * yields an empty list.
     */
    public ArrayList<AreaEntity> parseAreaJson(String json){
        ArrayList<AreaEntity> areaList = new ArrayList<>();
        try {
            JSONArray areaArray = new JSONArray(json);
            Gson areaGson = new Gson();
            for(int i=0; i<areaArray.length(); i++){
                AreaEntity areaEntity = areaGson.fromJson(areaArray.optJSONObject(i).toString(), AreaEntity.class);
                areaList.add(areaEntity);
            }
        }catch (Exception e){
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_PARSE_FAILED);
        }

        return areaList;
    }

    @Override
    public void onBranchStoreLoaded(BranchStoreEntity branchStoreEntity, String status) {
        if ("branchStoreSuccess".equals(status)) {
            IntentUtils.startActivity(activity,
                    AddBranchPhotoActivity.class,
                    "storeCode",
                    branchStoreEntity.getData().getStoreCode(),
                    "flag",
                    "2"
            );
            AppManager.getInstance().finishLastActivity();
        } else if ("branchStoreFailed".equals(status)) {
            if (StringUtils.isEmpty(branchStoreEntity.getErrorCode())) {
                showToast(branchStoreEntity.getMessage());
            } else if (branchStoreEntity.getErrorCode().equals("072") ||
                    branchStoreEntity.getErrorCode().equals("078") ||
                    branchStoreEntity.getErrorCode().equals("079") ||
                    branchStoreEntity.getErrorCode().equals("080") ||
                    branchStoreEntity.getErrorCode().equals("081") ||
                    branchStoreEntity.getErrorCode().equals("082")) {
            } else {
                showToast(branchStoreEntity.getMessage());
            }
        } else if ("Exception".equals(status)) {
            showToast(branchStoreEntity.getMessage());
        }
    }

    @Override
    public void onBranchError(Throwable throwable) {
        LogUtils.logError(getString(R.string.error_log) + throwable.getMessage());
    }

    @Override
    public void onOpeningPhotoLoaded(OpeningMerchantsEntity openingMerchantsEntity, String flag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_branch_store);
        initViews();
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
