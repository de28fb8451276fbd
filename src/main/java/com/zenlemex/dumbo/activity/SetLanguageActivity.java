/*
 * Lets the user pick the app language from four rows, each with a check icon, and then sends the
 * user to a home screen chosen by their stored role. initView binds the toolbar, finds the rows
 * and icons, and registers this activity as their click listener. It also shows the check mark for
 * the saved language index and reads the role. onClick marks the new choice, saves its index
 * through LanguageManager and calls navigateByRole. The code pairs index 0 with following the
 * system, 1 with English, 2 with simplified Chinese and 3 with traditional Chinese.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.core.presenter.Presenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.view.language.LanguageManager;

/**
 * 设置语言界面
 */

public class SetLanguageActivity extends LifecycleBaseActivity implements View.OnClickListener {
	// follow system language
	private RelativeLayout followSystemLayout;
	// simplified chinese
	private RelativeLayout simplifiedChineseLayout;
	// traditional chinese
	private RelativeLayout traditionalChineseLayout;

	// english
	private RelativeLayout englishLayout;

	/**
	 * Check marks for the four rows; each select method leaves exactly one of them visible.
	 */
	private ImageView followSystemIcon;
	private ImageView simplifiedChineseIcon;
	private ImageView traditionalChineseIcon;
	private ImageView englishIcon;
	/**
	 * Index read from LanguageManager in initView, used only to choose the initial check mark.
	 */
	private int language;
	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.toolbar_left)
	ImageView mToolbarBack;
	Activity activity;

	/**
	 * show follow system selected
	 */
	private void selectFollowSystem(){
		followSystemIcon.setVisibility(View.VISIBLE);
		englishIcon.setVisibility(View.GONE);
		simplifiedChineseIcon.setVisibility(View.GONE);
		traditionalChineseIcon.setVisibility(View.GONE);
	}

	/**
	 * show simplified chinese selected
	 */
	private void selectSimplifiedChinese(){
		followSystemIcon.setVisibility(View.GONE);
		englishIcon.setVisibility(View.GONE);
		simplifiedChineseIcon.setVisibility(View.VISIBLE);
		traditionalChineseIcon.setVisibility(View.GONE);
	}

	/**
	 * show traditional chinese selected
	 */
	private void selectTraditionalChinese(){
		followSystemIcon.setVisibility(View.GONE);
		englishIcon.setVisibility(View.GONE);
		simplifiedChineseIcon.setVisibility(View.GONE);
		traditionalChineseIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * show english selected
	 */
	private void selectEnglish(){
		followSystemIcon.setVisibility(View.GONE);
		englishIcon.setVisibility(View.VISIBLE);
		simplifiedChineseIcon.setVisibility(View.GONE);
		traditionalChineseIcon.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Each language row saves its index and then leaves the screen through navigateByRole; the
		// toolbar title is also registered with this listener but has no case here.
		switch (v.getId()) {
			case R.id.toolbar_left:
				AppManager.getInstance().finishLastActivity();
				break;
			case R.id.rl_followsytem:
				selectFollowSystem();
				LanguageManager.getInstance().setLanguage(0);
				navigateByRole();
				break;
			case R.id.rl_simplified_chinese:
				selectSimplifiedChinese();
				LanguageManager.getInstance().setLanguage(2);
				navigateByRole();
				break;
			case R.id.rl_traditional_chinese:
				selectTraditionalChinese();
				LanguageManager.getInstance().setLanguage(3);
				navigateByRole();
				break;
			case R.id.rl_english:
				selectEnglish();
				LanguageManager.getInstance().setLanguage(1);
				navigateByRole();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_language);
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check means holding the back key acts only once; the event is still
		// passed on to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			AppManager.getInstance().finishLastActivity();
		}
		return super.onKeyDown(keyCode, event);
	}


	public void initView(){
		activity = this;
		ButterKnife.bind(this);
		mToolbarTitle.setVisibility(View.VISIBLE);
		mToolbarTitle.setText("语言");
		// These rows and icons are looked up with findViewById, after ButterKnife.bind has set the
		// two toolbar fields.
		followSystemLayout = (RelativeLayout) findViewById(R.id.rl_followsytem);
		simplifiedChineseLayout = (RelativeLayout) findViewById(R.id.rl_simplified_chinese);
		traditionalChineseLayout = (RelativeLayout) findViewById(R.id.rl_traditional_chinese);
		englishLayout = (RelativeLayout) findViewById(R.id.rl_english);
		followSystemIcon = (ImageView) findViewById(R.id.iv_followsystem);
		englishIcon = (ImageView) findViewById(R.id.iv_english);
		simplifiedChineseIcon = (ImageView) findViewById(R.id.iv_simplified_chinese);
		traditionalChineseIcon = (ImageView) findViewById(R.id.iv_traditional_chinese);
		followSystemLayout.setOnClickListener(this);
		simplifiedChineseLayout.setOnClickListener(this);
		traditionalChineseLayout.setOnClickListener(this);
		englishLayout.setOnClickListener(this);
		mToolbarTitle.setOnClickListener(this);
		mToolbarBack.setOnClickListener(this);
		mToolbarBack.setVisibility(View.VISIBLE);
		//get current language setting index


		language = LanguageManager.getInstance().getLanguage();




		// Any index other than 0 to 3 falls back to showing simplified Chinese as selected.
		if(0 == language){
			selectFollowSystem();
		}else if(3 == language){
			selectTraditionalChinese();
		} else if (1 == language) {
			selectEnglish();
		}else if(2 == language){
			selectSimplifiedChinese();
		}else{
                selectSimplifiedChinese();
		}
		// Role is read here with an empty default, so navigateByRole can compare it without a null
		// check; the click handlers that call it are registered above.
		role= SpUtils.getInstance().get("role", "");
	}
	@Override
	public Presenter createPresenter() {
		// No presenter is used on this screen.
		return null;
	}

	String role;//判断各角色，跳转到我的页面

	/**
	 * 根据各角色跳转到我的页面
	 */
	public void navigateByRole(){
		// Roles "0" to "3" share one home screen, while "4" and "5" each have their own; for any
		// other value, including the empty default, nothing happens and the user stays here.
		if (role.equals("0")||role.equals("1")||role.equals("2")||role.equals("3")){
			Intent intent=new Intent(this,AdministratorsActivity.class);
			// The flags start the home screen in a fresh task with the existing stack cleared; the
			// current entry is then also finished through AppManager.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);//销毁并且跳转到那个activity
			startActivity(intent);

			AppManager.getInstance().finishLastActivity();
		}else if (role.equals("4")){
			Intent intent=new Intent(this, ClerkActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);//销毁并且跳转到那个activity
			startActivity(intent);
			AppManager.getInstance().finishLastActivity();
		}else if (role.equals("5")){
			Intent intent=new Intent(this, SalesmanActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);//销毁并且跳转到那个activity
			startActivity(intent);
			AppManager.getInstance().finishLastActivity();
		}
	}

}
