/*
 * Lets the user edit one group of store fields, chosen by the "type" intent extra, and submits the
 * change through the presenter. initViews reads type and shows the matching rows. In the address
 * mode it posts MSG_LOAD_AREA, and the handler then starts a background thread that turns
 * province.json into province, city and district lists and posts MSG_AREA_READY back to set
 * dataParsed, which gates the area picker. The save click builds a map with
 * ApiRequests.updateStoreBasic, and the presenter answers through showCommonality with a success
 * or failure tag. On success the stored role decides which broadcast is sent and what is cached
 * before activities above AdministratorsActivity are finished.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.c.a_2;
import com.bigkoo.pickerview.e.e_2;
import com.bigkoo.pickerview.g.b_2;
import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.model.AreaEntity;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.CommonalityContract3;
import com.zenlemex.dumbo.presenter2.CommonalityPresenter;
import com.zenlemex.dumbo.util.AssetReader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View2 so the presenter built in createPresenter can deliver its results to
 * showCommonality and showError.
 */
public class ModifyStoreActivity extends LifecycleBaseActivity<CommonalityContract3.Presenter> implements CommonalityContract3.View2 {

    Activity activity;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_text)
    TextView mToolbarPreservation;
    @BindView(R.id.et_modify_area)
    TextView mArea;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.et_modify_store)
    MClearEditText mModifyStore;
    @BindView(R.id.et_modify_linkName)
    MClearEditText mlinkName;
    @BindView(R.id.et_modify_linkTel)
    MClearEditText mlinkTel;
    @BindView(R.id.et_modify_address)
    MClearEditText mAddress;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.li_store_name)
    LinearLayout mModifyStoreName;
    @BindView(R.id.rl_linkName)
    RelativeLayout mModifylinkName;
    @BindView(R.id.rl_area)
    RelativeLayout mModifyArea;
    @BindView(R.id.rl_linkTel)
    RelativeLayout mModifylinkTel;
    @BindView(R.id.rl_address)
    RelativeLayout mModifyAddress;

    String defaultText = "";
    /**
     * Selects the edit mode: "1" edits the store name, "2" the contact name and phone, and any
     * other value the region and address; it is read in initViews and checked again on save and on
     * success.
     */
    String type;
    /**
     * linkName, linkTel and address hold the values last submitted, so showCommonality can cache
     * exactly what was sent rather than re-reading the fields.
     */
    String linkName;
    String linkTel;
    String address;
    /**
     * Starts as the region extra and is replaced by the picker's joined text; it is sent as the
     * last argument of updateStoreBasic in address mode.
     */
    String region;
    /**
     * Resolved in onCreate after initViews has run, so it must not be needed during view setup.
     */
    String storeCode;

    /**
     * Main-thread handler codes: MSG_LOAD_AREA starts the parse and MSG_AREA_READY marks it
     * finished; parseAreaJson posts MSG_AREA_ERROR when parsing throws.
     */
    private static final int MSG_LOAD_AREA = 0x0001;
    private static final int MSG_AREA_READY = 0x0002;
    private static final int MSG_AREA_ERROR = 0x0003;

    /**
     * Parallel lists for the picker: cityNames.get(p) holds the cities of areaList.get(p), and
     * districtNames.get(p).get(c) holds that city's districts, so one index triple (p, c, d)
     * addresses all three levels.
     */
    private List<AreaEntity> areaList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    /**
     * Per instance, so it is true only once this instance has finished loading its area data.
     */
    private boolean dataParsed = false;


    /**
     * Handles the three bound click targets. On save, a blank contact or address field falls back
     * to the original intent extra, so only edited values change.
     */
    @OnClick({R.id.toolbar_left,R.id.toolbar_text, R.id.et_modify_area})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_text:
                // A blank or whitespace-only store name is rejected with a toast, and no request
                // is sent.
                if(type.equals("1")){
                    if (mModifyStore.getText().toString().trim().equals("")){
                        showToast("您还没没有修改店铺名称");
                    }else {
                        Map<String, Object> data = ApiRequests.updateStoreBasic("1",storeCode, "", "", "", mModifyStore.getText().toString().trim(), "");
                        HashMap<String, Object> map = new HashMap<>(data);
                        presenter.request(map, "updateStore");
                    }
                }else if(type.equals("2")){
                    // An empty field resends the value the screen was opened with, taken from the
                    // intent.
                    if(mlinkName.getText().toString().equals("")){
                        linkName = getIntent().getStringExtra("linkName");
                    }else{
                        linkName = mlinkName.getText().toString();
                    }
                    if(mlinkTel.getText().toString().equals("")){
                        linkTel = getIntent().getStringExtra("linkTel");
                    }else{
                        // A typed phone must pass StringUtils.checkPhone; if it fails, the save
                        // returns before any request is built.
                        if (StringUtils.checkPhone(activity, mlinkTel.getText().toString())){
                            linkTel = mlinkTel.getText().toString();
                        }else{
                            return;
                        }
                    }
                    Map<String, Object> data = ApiRequests.updateStoreBasic("3",storeCode, "", linkName, linkTel, "", "");
                    HashMap<String, Object> map = new HashMap<>(data);
                    presenter.request(map, "updateStore");
                }else{
                    // region is sent as it stands, either the original extra or the latest picker
                    // choice.
                    if(mAddress.getText().toString().equals("")){
                        address = getIntent().getStringExtra("address");
                    }else{
                        address = mAddress.getText().toString();
                    }
                    Map<String, Object> data = ApiRequests.updateStoreBasic("2",storeCode, address, "", "", "", region);
                    HashMap<String, Object> map = new HashMap<>(data);
                    presenter.request(map, "updateStore");
                }
                break;
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.et_modify_area:
                // The picker needs all three lists complete, and dataParsed becomes true only once
                // the loader has posted MSG_AREA_READY.
                if (dataParsed) {
                    showAreaPicker();
                } else {
                    showToast("Please waiting until the data is parsed");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_store);
        initViews();
        // Role "1" edits the store passed in the intent; every other role edits the storeCode
        // saved in SpUtils.
        if (SpUtils.getInstance().get("role", "").equals("1")){
            storeCode = getIntent().getStringExtra("storeCode");
        }else{
            storeCode = SpUtils.getInstance().get("storeCode","");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages so that queued load or ready messages are not handled after the
        // screen is gone.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there. It starts the loader and receives
     * the loader's completion.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AREA:
                    // The null check means repeated MSG_LOAD_AREA messages start at most one
                    // parsing thread per instance.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAreaData();
                            }
                        });
                        loadThread.start();
                    }
                    break;

                case MSG_AREA_READY:
                    dataParsed = true;
                    break;
            }
        }
    };

    /**
     * Runs on the background thread. For each province it builds one list of city names and one
     * list of per-city district lists, and appends both, so index i in cityNames and districtNames
     * lines up with areaList index i. Example: a province with two cities of 3 and 5 districts
     * adds a 2-name list to cityNames and a list holding 3- and 5-name lists to districtNames.
     */
    private void loadAreaData() {
        ArrayList<AreaEntity> data = parseAreaJson(new AssetReader().readAsset(this,"province.json"));
        areaList = data;
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> cityNameOfCurrentProvince = new ArrayList<>();
            ArrayList<ArrayList<String>> districtsNameOfCurrentProvince = new ArrayList<>();
            for (int m = 0; m < data.get(i).getCityList().size(); m++) {
                cityNameOfCurrentProvince.add(data.get(i).getCityList().get(m).getName());
                ArrayList<String> districts = new ArrayList<>();
                // Copies the districts into a new list for each city rather than keeping the
                // entity's own list.
                districts.addAll(data.get(i).getCityList().get(m).getArea());
                districtsNameOfCurrentProvince.add(districts);
            }
            cityNames.add(cityNameOfCurrentProvince);
            districtNames.add(districtsNameOfCurrentProvince);
        }
        // Hands completion back to the main thread, where dataParsed is set.
        handler.sendEmptyMessage(MSG_AREA_READY);
    }

    private Thread loadThread;

    /**
     * Converts each element of a JSON array into an AreaEntity with Gson, keeping the array order.
     * On any exception it posts MSG_AREA_ERROR and returns whatever was parsed before the failure,
     * which may be an empty list.
     */
    public ArrayList<AreaEntity> parseAreaJson(String jsonString) {
        ArrayList<AreaEntity> areaDataList = new ArrayList<>();
        try {
            JSONArray areaJsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            for (int i = 0; i < areaJsonArray.length(); i++) {
                // optJSONObject yields null for an element that is not an object; calling toString
                // on it then throws, which ends the loop through the catch.
                JSONObject jsonObject = areaJsonArray.optJSONObject(i);
                AreaEntity data = gson.fromJson(jsonObject.toString(), AreaEntity.class);
                areaDataList.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_AREA_ERROR);
        }
        return areaDataList;
    }

    /**
     * The "type" extra must be present, because equals is called on it directly. The original
     * values are shown as hints, so the fields start empty, and that emptiness is what Click
     * treats as unchanged.
     */
    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        view.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarPreservation.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarPreservation.setText("保存");
        mToolbarPreservation.setTextColor(activity.getResources().getColor(R.color.mycolor));
        type = getIntent().getStringExtra("type");
        if(type.equals("1")){
            mToolbarTitle.setText("店铺名称");
            mModifyStoreName.setVisibility(View.VISIBLE);
            mModifylinkName.setVisibility(View.GONE);
            mModifylinkTel.setVisibility(View.GONE);
            mModifyStore.setHint(getIntent().getStringExtra("storeName"));
        }else if(type.equals("2")){
            mToolbarTitle.setText("联系人");
            mModifyStoreName.setVisibility(View.GONE);
            mModifylinkName.setVisibility(View.VISIBLE);
            mModifylinkTel.setVisibility(View.VISIBLE);
            mlinkName.setHint(getIntent().getStringExtra("linkName"));
            mlinkTel.setHint(getIntent().getStringExtra("linkTel"));
        }else{
            mToolbarTitle.setText("店铺信息");
            // Only this mode reads region and starts the area load, so the picker can become
            // usable only here.
            region = getIntent().getStringExtra("region");
            mModifyStoreName.setVisibility(View.GONE);
            mModifylinkName.setVisibility(View.GONE);
            mModifylinkTel.setVisibility(View.GONE);
            mModifyAddress.setVisibility(View.VISIBLE);
            mArea.setHint(region);
            mModifyStoreName.setVisibility(View.GONE);
            mModifylinkName.setVisibility(View.GONE);
            mModifylinkTel.setVisibility(View.GONE);
            mModifyArea.setVisibility(View.VISIBLE);
            mModifyAddress.setVisibility(View.VISIBLE);
            mAddress.setHint(getIntent().getStringExtra("address"));
            handler.sendEmptyMessage(MSG_LOAD_AREA);
        }
    }
    /**
     * 根据已选的值，显示对应的省市区
     */
    private void showAreaPicker() {
        // The callback joins the chosen province, city and district names with no separator, and
        // each part is empty when its list is empty; indices (0, 1, 2) give province 0's text,
        // then its city 1, then that city's district 2.
        b_2 pvOptions = new a_2(this, new e_2() {
            @Override
            public void a(int provinceIndex, int cityIndex, int districtIndex, View v) {
                //返回的分别是三个级别的选中位置
                String region = (areaList.size() > 0 ? areaList.get(provinceIndex).getPickerViewText() : "")
                        + (cityNames.size() > 0 && cityNames.get(provinceIndex).size() > 0 ?
                        cityNames.get(provinceIndex).get(cityIndex) : "")
                        + (cityNames.size() > 0 && districtNames.get(provinceIndex).size() > 0 &&
                        districtNames.get(provinceIndex).get(cityIndex).size() > 0 ?
                        districtNames.get(provinceIndex).get(cityIndex).get(districtIndex) : "");
                // Kept in the field for the next address save and also shown in the area view.
                ModifyStoreActivity.this.region = region;
                mArea.setText(region);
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
        pvOptions.I(areaList, cityNames, districtNames);
        pvOptions.x();
    }

    @Override
    public CommonalityContract3.Presenter createPresenter() {
        return new CommonalityPresenter(this,this);
    }

    @Override
    public void showCommonality(CommonalityEntity response, String tag) {
        // On success the stored role picks the follow-up. Roles "1" and "2" broadcast a shop
        // refresh, and role "3" caches the submitted values keyed by type. Each path then finishes
        // everything above AdministratorsActivity.
        if ("updateStoreSuccess".equals(tag)) {
            if (SpUtils.getInstance().get("role","").equals("1")){
                sendBroadcast(new Intent().setAction(BroadcastActions.refreshAddShopAction));
                AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
            }else if (SpUtils.getInstance().get("role","").equals("2")){
                sendBroadcast(new Intent().setAction(BroadcastActions.refreshAddShopAction));
                AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
            }else if (SpUtils.getInstance().get("role","").equals("3")){
                // The cache lives in the "sp_file" preferences, separate from the default instance
                // that holds role and storeCode.
                SpUtils sp= SpUtils.getInstance("sp_file");
                if (type.equals("1")){
                    sp.put("storeName",mModifyStore.getText().toString().trim());
                    sendBroadcast(new Intent().setAction(BroadcastActions.refreshAddBranchAction));
                    AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                }else if (type.equals("2")){
                    sp.put("storeTelephone",linkTel);
                    sp.put("storeTelephoneName",linkName);
                    AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                }else if (type.equals("3")){
                    sp.put("storeRegion",region);
                    AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                }else if (type.equals("4")){
                    sp.put("storeAddress",address);
                    AppManager.getInstance().finishActivitiesAbove(AdministratorsActivity.class);
                }
            }
        } else if ("updateStoreFailed".equals(tag)) {
            // With no error code the server message is shown. The six listed codes show nothing,
            // and any other code shows the message.
            if (StringUtils.isEmpty(response.getErrorCode())){
                showToast(response.getMessage());
            }else if (response.getErrorCode().equals("072")||response.getErrorCode().equals("078")||response.getErrorCode().equals("079")
                    ||response.getErrorCode().equals("080")||response.getErrorCode().equals("081")||response.getErrorCode().equals("082")){
                // no message is shown for these error codes
            }else{
                showToast(response.getMessage());
            }
        }
    }

    @Override
    public void showError(Throwable e) {

    }

}
