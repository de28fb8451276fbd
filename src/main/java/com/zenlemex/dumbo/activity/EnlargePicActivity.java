/*
 * Shows a single picture whose location comes from the launching Intent's "photo" extra, scaled to
 * the image view's width. onCreate sets the layout, then initData binds the views, shows the
 * toolbar with a fixed title and starts the image load. Tapping either the back icon or the li
 * view closes the screen through AppManager.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.core.presenter.Presenter;
import com.zenlemex.dumbo.util.ImageLoader;

public class EnlargePicActivity extends LifecycleBaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.img_enlarge)
    ImageView mEnlarge;

    Activity activity;

    @SuppressLint("ResourceAsColor")
    private void initData(){
        activity=this;
        ButterKnife.bind(this);

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("图片显示");

        // getStringExtra returns null when the extra is absent, and that value is passed on to the
        // loader unchanged.
        String photo = getIntent().getStringExtra("photo");
        ImageLoader.loadImageAdaptWidth(activity,mEnlarge,photo);
    }

    @OnClick({R.id.toolbar_left,R.id.li})
    public void Click(View view){
        switch (view.getId()){
            // The li view and the toolbar back icon share one path, so both close the screen the
            // same way.
            case R.id.li:
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enlarge_pic);
        initData();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
