/*
 * Shows one store's name, photo and a head-office marker taken from the launching intent, and
 * turns taps into navigation. Click ignores a quick repeat tap for each view id. It then opens the
 * store detail screen, the merchant-code screen or the personnel screen, giving each the store
 * values it needs from the fields or the original intent extras. No presenter is used.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.base.AppManager;

public class StoreManagementActivity extends LifecycleBaseActivity {

    Activity mActivity;

    @BindView(R.id.tv_store_name)
    TextView mStoreName;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.img_store_head)
    ImageView mStoreHead;

    @BindView(R.id.img_head_office)
    ImageView mStoreOffice;

    @BindView(R.id.view)
    View view;

    /**
     * Codes read from intent extras in initData and passed on to other screens by Click.
     */
    public String mMerchantCode, mStoreCode,mParentId,mStoreLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_management);
        initViews();
        // initViews runs first because it binds the views and sets mActivity, which initData
        // passes to ImageLoader.
        initData();
    }

    private void initData() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setImageResource(R.mipmap.icon_store_mangemnt_back);
        view.setBackgroundResource(R.color.transparent);
        Intent intent = getIntent();
        mMerchantCode = intent.getStringExtra("merchantCode");
        mStoreName.setText(intent.getStringExtra("storeName"));
        mParentId = intent.getStringExtra("ParentId");
        ImageLoader.loadCircleImage(mActivity,
                intent.getStringExtra("headPortrait") , mStoreHead,
                R.mipmap.icon_merchant_head,R.mipmap.icon_merchant_head);
        mStoreCode = intent.getStringExtra("storeCode");
        // The ParentId extra must be present, because equals is called on it directly. "0" shows
        // the head-office image. Any other value hides it with INVISIBLE, which keeps its space in
        // the layout.
        if(mParentId.equals("0")){
            mStoreOffice.setVisibility(View.VISIBLE);
        }else{
            mStoreOffice.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        mActivity = this;
        ButterKnife.bind(this);
    }

    //点击监听事件
    @OnClick({R.id.toolbar_left, R.id.li_store_code, R.id.li_store_personnel,
            R.id.img_store_head})
    public void Click(View view) {
        switch (view.getId()) {

            case R.id.toolbar_left:  //返回键
                // Each case passes its own view id to the fast-click check and returns early when
                // the check reports a repeat tap.
                if (FastClickUtil.isFastDoubleClick(R.id.toolbar_left)) {
                    return;
                }
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.img_store_head:  //门头照
                if (FastClickUtil.isFastDoubleClick(R.id.img_store_head)) {
                    return;
                }
                Intent intent = new Intent(mActivity, StoresDetailsActivity.class);
                intent.putExtra("merchantCode", mMerchantCode);
                // The other store details come straight from this screen's intent rather than from
                // fields. Only merchantCode and storeCode use the fields.
                intent.putExtra("storeName", getIntent().getStringExtra("storeName"));
                intent.putExtra("storeCode", mStoreCode);
                intent.putExtra("headPortrait", getIntent().getStringExtra("headPortrait"));
                intent.putExtra("region", getIntent().getStringExtra("region"));
                intent.putExtra("address", getIntent().getStringExtra("address"));
                intent.putExtra("linkName", getIntent().getStringExtra("linkName"));
                intent.putExtra("linkTel", getIntent().getStringExtra("linkTel"));
                startActivity(intent);
                break;
            case R.id.li_store_code:  //码牌管理
                if (FastClickUtil.isFastDoubleClick(R.id.li_store_code)) {
                    return;
                }
                // Both codes must be non-null, because equals is called on them. An empty merchant
                // or store code shows the merchant-exception toast and stops before navigating.
                if(mMerchantCode.equals("")){
                    showToast(getResources().getString(R.string.merchant_exception));
                    return;
                }
                if(mStoreCode.equals("")){
                    showToast(getResources().getString(R.string.merchant_exception));
                    return;
                }
                IntentUtils.startActivityWithExtras(mActivity, MerchantCodeActivity.class,
                        "merchantCode",mMerchantCode,
                        "storeCode",mStoreCode,
                        "storeName",getIntent().getStringExtra("storeName"));
                break;
            case R.id.li_store_personnel:  //人员管理
                if (FastClickUtil.isFastDoubleClick(R.id.li_store_personnel)) {
                    return;
                }
                // Personnel management needs only the store code.
                IntentUtils.startActivityWithExtra(mActivity, PersonnelManagementActivity.class, "storeCode",
                        mStoreCode);
                break;

            default:
                break;
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }


}
