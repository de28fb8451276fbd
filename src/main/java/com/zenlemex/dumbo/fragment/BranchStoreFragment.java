/*
 * Shows the current store's name and round logo from stored preferences and opens store screens
 * from three tapped views. initViews runs initStoreInfo, which registers a receiver for
 * refreshAddBranchAction; on that broadcast the name and logo are reloaded from preferences, and
 * onDestroy unregisters the receiver. Click switches on the tapped view's id to open store
 * details, the merchant code screen or personnel management, passing store values from preferences
 * as extras.
 */
package com.zenlemex.dumbo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.MerchantCodeActivity;
import com.zenlemex.dumbo.activity.PersonnelManagementActivity;
import com.zenlemex.dumbo.activity.StoresDetailsActivity;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;

public class BranchStoreFragment extends LifecycleBaseFragment {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_store_name)
    TextView mStoreName;
    @BindView(R.id.img_store_head)
    ImageView mStoreHead;
    @BindView(R.id.view)
    View view;
    public Context context;
    /**
     * Read once in initStoreInfo; the receiver does not refresh them, so the code and personnel
     * taps use the values from screen creation.
     */
    public String merchantCode, storeCode;
    /**
     * Reads the new name and logo from preferences, not from the intent's extras.
     */
    private BroadcastReceiver storeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (intent.getAction().equals(BroadcastActions.refreshAddBranchAction)) {
                ImageLoader.loadCircleImage(context, SpUtils.getInstance().get("storeLogo", ""), mStoreHead, R.mipmap.icon_merchant_head, R.mipmap.icon_merchant_head);
                mStoreName.setText(String.valueOf(SpUtils.getInstance().get("storeName", "")));
            }
        }
    };

    private void initStoreInfo() {
        // Set before the receiver is registered, because the receiver and Click both use it.
        context = getActivity();
        view.setBackgroundResource(R.color.transparent);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.refreshAddBranchAction);//只有持有相同的action的接受者才能接收此广播
        // The matching unregisterReceiver uses getActivity() again, so both calls must hit the same
        // context.
        context.registerReceiver(storeReceiver, filter);
        // Missing values fall back to an empty string, which the merchant-code tap treats as
        // unusable.
        merchantCode = String.valueOf(SpUtils.getInstance().get("merchantCode", ""));
        storeCode = String.valueOf(SpUtils.getInstance().get("storeCode", ""));
        mStoreName.setText(String.valueOf(SpUtils.getInstance().get("storeName", "")));
        ImageLoader.loadCircleImage(context, SpUtils.getInstance().get("storeLogo", ""), mStoreHead, R.mipmap.icon_merchant_head, R.mipmap.icon_merchant_head);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除广播
        getActivity().unregisterReceiver(storeReceiver);
    }

    @OnClick({R.id.li_store_personnel, R.id.li_store_code, R.id.img_store_head})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.img_store_head://商家信息
                // The details screen gets its values fresh from preferences rather than from the
                // cached codes.
                Intent intent=new Intent(context, StoresDetailsActivity.class);
                intent.putExtra("merchantCode",SpUtils.getInstance().get("merchantCode", ""));
                intent.putExtra("storeName",SpUtils.getInstance().get("storeName", ""));
                intent.putExtra("storeCode",SpUtils.getInstance().get("storeCode", ""));
                intent.putExtra("headPortrait",SpUtils.getInstance().get("storeLogo", ""));
                intent.putExtra("region",SpUtils.getInstance().get("storeRegion", ""));
                intent.putExtra("address",SpUtils.getInstance().get("storeAddress", ""));
                intent.putExtra("linkName",SpUtils.getInstance().get("storeTelephoneName", ""));
                intent.putExtra("linkTel",SpUtils.getInstance().get("storeTelephone", ""));
                startActivity(intent);
                break;
            case R.id.li_store_code: //商家码
                // Either code being empty shows the same merchant-exception toast instead of
                // opening the code screen.
                if (merchantCode.equals("")) {
                    showShortToast(context.getResources().getString(R.string.merchant_exception));
                } else if (storeCode.equals("")) {
                    showShortToast(context.getResources().getString(R.string.merchant_exception));
                } else {
                    IntentUtils.startWithExtras(context, MerchantCodeActivity.class, "merchantCode", merchantCode, "storeCode", storeCode,
                            "storeName", SpUtils.getInstance().get("storeName", ""));
                }
                break;
            case R.id.li_store_personnel: //人员管理
                // Opens personnel management with the cached store code, even when it is empty.
                IntentUtils.startWithExtra(context, PersonnelManagementActivity.class, "storeCode", storeCode);
                break;
        }
    }

    @Override
    protected void initViews() {
        initStoreInfo();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_store;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
