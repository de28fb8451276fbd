/*
 * Shows a confirmation screen titled "更换绑定" with a toolbar back icon. Both that icon and the
 * hardware back key send the refreshAddCardAction broadcast and ask AppManager to finish the
 * activities above CardActivity. The screen makes no requests, so createPresenter returns null.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.core.presenter.Presenter;

public class BindingSucceedActivity extends LifecycleBaseActivity {
  Activity activity;
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar_left)
  ImageView mToolbarBack;

  private void initView(){
    activity = this;
    ButterKnife.bind(this);
    mToolbarBack.setVisibility(View.VISIBLE);
    mToolbarTitle.setVisibility(View.VISIBLE);
    mToolbarTitle.setText("更换绑定");
  }

  @OnClick({R.id.toolbar_left})
  public void Click(View view){
    switch (view.getId()){
      case R.id.toolbar_left: //返回键
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.refreshAddCardAction);
        sendBroadcast(intent);
        AppManager.getInstance().finishActivitiesAbove(CardActivity.class);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_binding_succeed);
    initView();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Checking repeatCount of 0 makes a held back key broadcast only once; super.onKeyDown still
    // runs afterwards, so the default back handling happens too.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
      Intent intent = new Intent();
      intent.setAction(BroadcastActions.refreshAddCardAction);
      sendBroadcast(intent);
      AppManager.getInstance().finishActivitiesAbove(CardActivity.class);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public Presenter createPresenter() {
    return null;
  }

}
