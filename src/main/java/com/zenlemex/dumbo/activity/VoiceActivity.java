/*
 * Lists devices returned by a query sent with the argument "1", lets the user bind a new device by
 * number, and lets the user replace a listed device through a confirm dialog and a popup. initData
 * binds the views and sends the first "deviceQuery". Every presenter answer arrives in
 * showDeviceQuery, keyed by type, and a successful add or replace triggers a fresh query.
 * deviceName carries the device chosen in the list through to the replace request. The popup's
 * controls are handled by onClick, while the activity's own buttons go through Click.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.DeviceListAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.DeviceQueryEntity;
import com.zenlemex.dumbo.presenter2.DeviceContract;
import com.zenlemex.dumbo.presenter2.DevicePresenterImpl;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.PopupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceActivity extends LifecycleBaseActivity<DeviceContract.DevicePresenter> implements DeviceContract.DeviceView, View.OnClickListener {

    @BindView(R.id.li_device_add)
    LinearLayout mDeviceAdd;
    @BindView(R.id.et_device_number)
    MClearEditText mDeviceNumber;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_text)
    TextView mMore;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.re_voice_view)
    RecyclerView mRecycleView;

    /**
     * This field is reassigned each time showReplaceDialog runs, so onClick reads the number from
     * the latest popup.
     */
    private MClearEditText replaceNumberInput;
    private View popupView;
    PopupDialog popup;
    /**
     * Holds the name of the device picked in the list; it is sent as the third argument of the
     * replace request.
     */
    private String deviceName;
    /**
     * Holds the last query result only and is replaced on each successful query.
     */
    List<DeviceQueryEntity.DataBean> devices=new ArrayList<>();
    private AlertDialogBuilder dialog;
    /**
     * Holds the rows shown by deviceAdapter. It grows only in showDeviceQuery, where each addAll
     * is followed by building a new adapter over it.
     */
    List<DeviceQueryEntity.DataBean> deviceList;
    DeviceListAdapter deviceAdapter;

    Activity activity;

    /**
     * Must run after initData, which assigns activity, used here for the color lookup.
     */
    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mMore.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("语音播报设备");
        mMore.setText("更多");
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
    }

    @SuppressLint("ResourceAsColor")
    private void initData() {
        activity = this;
        ButterKnife.bind(this);
        dialog= new AlertDialogBuilder(activity).create();
        deviceList=new ArrayList<>();
        // The first query is sent as soon as the views are bound. Its answer lands in
        // showDeviceQuery as "deviceQuerySuccess" or "deviceQueryFailed".
        presenter.fetch(new HashMap<>(ApiRequests.updateStoreState("1")),"deviceQuery");
    }

    private void showReplaceDialog() {
        // The layout is inflated with no parent, so its root's layout params are ignored. Size is
        // set below instead, with WRAP_CONTENT for height.
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_replace_equipment, null);
        // The popup is anchored to the view with id li_layout and centered, with full width,
        // content height and the background dimmed by 0.7.
        popup = new PopupDialog.Builder(this)
                .setView(popupView)
                .setCancelable(true)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0.7f)
                .create()
                .showAtLocation(findViewById(R.id.li_layout), Gravity.CENTER, 0, 0);
        // Dismissing the underlying PopupWindow by any route also runs popup.onDismiss, the same
        // call the popup's delete icon makes.
        popup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.onDismiss();
            }
        });
        replaceNumberInput = popupView.findViewById(R.id.et_replace_number);
        ImageView img_delete = popupView.findViewById(R.id.img_replace_delete);
        Button btn_connect = popupView.findViewById(R.id.btn_replace_connect);
        // The activity itself handles both popup controls in onClick, apart from the annotated
        // Click.
        img_delete.setOnClickListener(this);
        btn_connect.setOnClickListener(this);
    }


    @OnClick({R.id.toolbar_left, R.id.toolbar_text, R.id.btn_voice_connect})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_voice_connect:
                // Blank input shows a toast and sends nothing. Otherwise the trimmed number is
                // bound with "1" and an empty third argument, tagged "deviceAdd".
                if (mDeviceNumber.getText().toString().trim().equals("")){
                    showLongToast("请输入设备号");
                }else {
                    presenter.fetch(new HashMap<>(ApiRequests.bindDevice(mDeviceNumber.getText().toString().trim(), "1","")), "deviceAdd");
                }
                break;
            case R.id.toolbar_text:
                IntentUtils.startActivity(activity,DeviceMoreActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        initData();
        initToolbar();
    }


    @Override
    public void showError(Throwable e) {

    }

    @Override
    public DeviceContract.DevicePresenter createPresenter() {
        return new DevicePresenterImpl(this,this);
    }

    @Override
    public void showDeviceQuery(DeviceQueryEntity deviceQueryEntity, String type) {
        if ("deviceQuerySuccess".equals(type)) {
            // An empty result shows the add panel and leaves the current list and adapter
            // unchanged.
            devices=deviceQueryEntity.data;
            LogUtils.debug("++++" + devices.size());
            if (devices.size() == 0) {
                mDeviceAdd.setVisibility(View.VISIBLE);
            } else {
                mDeviceAdd.setVisibility(View.GONE);
                // deviceAdapter is non-null here, because deviceList only becomes non-empty right
                // before an adapter is built over it. Both branches then append the new data and
                // build a fresh adapter and click listener.
                if (deviceList.size()>0){
                    deviceAdapter.clearDevices();
                    mDeviceAdd.setVisibility(View.GONE);
                    deviceList.addAll(deviceQueryEntity.data);
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    deviceAdapter = new DeviceListAdapter(deviceList, activity,"1");
                    mRecycleView.setAdapter(deviceAdapter);

                    deviceAdapter.setOnItemClickListener(new DeviceListAdapter.DeviceListItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The chosen name is read from deviceList at click time and stored for
                            // the replace request. Confirming opens the replace popup; cancelling
                            // does nothing.
                            deviceName=deviceList.get(position).deviceName;
                            dialog.reset().setMessage("是否将当前设备\n"+deviceName+"更换？").setCancelable(false).setNegativeButton(activity.getResources().getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {}
                            }).setPositiveButton(activity.getResources().getString(R.string.confirm), R.color.bu, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showReplaceDialog();
                                }
                            }).show();
                        }
                    });
                }else {
                    mDeviceAdd.setVisibility(View.GONE);
                    deviceList.addAll(deviceQueryEntity.data);
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    deviceAdapter = new DeviceListAdapter(deviceList, activity,"1");
                    mRecycleView.setAdapter(deviceAdapter);

                    deviceAdapter.setOnItemClickListener(new DeviceListAdapter.DeviceListItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            deviceName=deviceList.get(position).deviceName;
                            dialog.reset().setMessage("是否将当前设备\n"+deviceName+"更换？").setCancelable(false).setNegativeButton(activity.getResources().getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {}
                            }).setPositiveButton(activity.getResources().getString(R.string.confirm), R.color.bu, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showReplaceDialog();
                                }
                            }).show();
                        }
                    });
                }
            }
        } else if("deviceQueryFailed".equals(type)){
            // With no code the server message is shown. With a code, it is shown unless the code
            // is one of the six listed.
            if (StringUtils.isEmpty(deviceQueryEntity.retCode)) {
                showToast(deviceQueryEntity.message);
            } else {
                if (!deviceQueryEntity.retCode.equals("072")
                        && !deviceQueryEntity.retCode.equals("078")
                        && !deviceQueryEntity.retCode.equals("079")
                        && !deviceQueryEntity.retCode.equals("080")
                        && !deviceQueryEntity.retCode.equals("081")
                        && !deviceQueryEntity.retCode.equals("082")) {
                    showToast(deviceQueryEntity.message);
                }
            }
        }else if("deviceAddSuccess".equals(type)){
            // Binding a new device and replacing one are both tagged "deviceAdd", so either
            // success runs the device query again to refresh the list.
            presenter.fetch(new HashMap<>(ApiRequests.updateStoreState("1")),"deviceQuery");
        }else if ("deviceAddFailed".equals(type)) {
            // Failed adds and replaces follow the same rule for silent codes as failed queries.
            if (StringUtils.isEmpty(deviceQueryEntity.retCode)) {
                showToast(deviceQueryEntity.message);
            } else {
                if (!deviceQueryEntity.retCode.equals("072")
                        && !deviceQueryEntity.retCode.equals("078")
                        && !deviceQueryEntity.retCode.equals("079")
                        && !deviceQueryEntity.retCode.equals("080")
                        && !deviceQueryEntity.retCode.equals("081")
                        && !deviceQueryEntity.retCode.equals("082")) {
                    showToast(deviceQueryEntity.message);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_replace_delete:
                // The delete icon closes the popup without sending anything.
                popup.onDismiss();
                break;
            case R.id.btn_replace_connect:
                if (replaceNumberInput.getText().toString().trim().equals("")){
                    showLongToast("请输入设备号");
                }else {
                    // The replacement is sent with "2" and the deviceName chosen in the list, and
                    // the popup closes right away without waiting for the answer.
                    presenter.fetch(new HashMap<>(ApiRequests.bindDevice(replaceNumberInput.getText().toString().trim(),"2",deviceName)), "deviceAdd");
                    popup.onDismiss();
                }
                break;
        }
    }
}
