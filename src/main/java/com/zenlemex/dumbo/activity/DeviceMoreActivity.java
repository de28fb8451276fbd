/*
 * Lists devices in a RecyclerView. onCreate sets the layout, then initViews binds the views, wraps
 * the list in a StatusLayoutManager and asks the presenter for the device query, and initToolbar
 * sets up the header. initToolbar must run after initViews, because it reads activity, which
 * initViews assigns. The presenter reports back through showDeviceQuery, which either fills the
 * list through a DeviceListAdapter or, on failure, shows the returned message unless its code is
 * in a fixed set.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.DeviceListAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.model.DeviceQueryEntity;
import com.zenlemex.dumbo.presenter2.DeviceContract;
import com.zenlemex.dumbo.presenter2.DevicePresenterImpl;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class DeviceMoreActivity extends LifecycleBaseActivity<DeviceContract.DevicePresenter>  implements DeviceContract.DeviceView {

    /**
     * Set to this in initViews and null before that.
     */
    Activity activity;

    /**
     * Replaced by each successful response's list and used only for the emptiness check.
     */
    List <DeviceQueryEntity.DataBean> dataBeans = new ArrayList<>();

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.re_voice_view)
    RecyclerView mRecycleView;

    @BindView(R.id.view)
    View mView;

    /**
     * Items are appended with addAll and never cleared in this class, so each successful query
     * adds to what is already here.
     */
    List <DeviceQueryEntity.DataBean> deviceList;

    StatusLayoutManager statusLayoutManager;

    DeviceListAdapter adapter;

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        deviceList = new ArrayList<>();

        // Both page layouts are inflated against activity, so activity must be assigned before
        // this point.
        statusLayoutManager = new StatusLayoutManager.Builder(mRecycleView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_pages,activity))//空数据页面
                .T(AppUtils.inflateView(R.layout.layout_abnormal,activity))
                .w();

        // The map built by ApiRequests.updateStoreState("2") is copied into a new HashMap and sent
        // with the "deviceQuery" tag.
        presenter.fetch(new HashMap<> (ApiRequests.updateStoreState("2")), "deviceQuery");
    }

    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("更多");
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
    }

    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        switch (view.getId()) {
            // With no break here, control falls through to default, which only breaks.
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
            default:
                break;
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showDeviceQuery(DeviceQueryEntity deviceQueryEntity, String action) {

        // The action string picks the branch; any action other than these two is ignored.
        if ("deviceQuerySuccess".equals(action)) {
            dataBeans = deviceQueryEntity.data;
            // An empty list calls t() on the status manager and builds no adapter.
            if(dataBeans.size() == 0) {
                statusLayoutManager.t();
            } else {
                statusLayoutManager.w();
                deviceList.addAll(deviceQueryEntity.data);
                // Each non-empty success builds a new LinearLayoutManager and adapter; the adapter
                // gets the accumulated deviceList and the same "2" used in the request.
                mRecycleView.setNestedScrollingEnabled(false);
                mRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                adapter = new DeviceListAdapter(deviceList,activity,"2");
                mRecycleView.setAdapter(adapter);
            }
        } else if ("deviceQueryFailed".equals(action)) {
            // With no retCode the message is always shown. With a retCode, the message is shown
            // unless the code is 072, 078, 079, 080, 081 or 082: for example "075" shows a toast
            // and "080" shows nothing.
            if(StringUtils.isEmpty(deviceQueryEntity.retCode)) {
                showToast(deviceQueryEntity.message);
            } else {
                if(!deviceQueryEntity.retCode.equals("072")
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because ButterKnife.bind looks up the
        // views inside it.
        setContentView(R.layout.activity_device_more);
        initViews();
        initToolbar();
    }

    @Override
    public DeviceContract.DevicePresenter createPresenter() {
        return new DevicePresenterImpl(this,this);
    }
}
