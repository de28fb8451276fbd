/*
 * Shows a loading popup: a ProgressDialog whose content is replaced by an inflated layout holding
 * a spinning icon and a message. The static progressDialog keeps only the dialog from the most
 * recent show() call, so dismiss() and isShowing() act on that one alone.
 */
package com.zenlemex.dumbo.view.d;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.R;

/**
 * 加载窗口
 */

public class LoadingDialog {

	private static ProgressDialog progressDialog;
	public static final int STYLE_1 = 0;
	public static final int STYLE_2 = 1;
	public static final int STYLE_3 = 2;
	public static final int STYLE_4 = 3;
	/**
	 * Indexed by the style argument of show(), so style must be STYLE_1 to STYLE_4, that is 0 to
	 * 3; for example STYLE_3 (2) picks the third icon.
	 */
	private static int[] progressIcons = {R.mipmap.icon_progress_style1,
			R.mipmap.icon_progress_style2,
			R.mipmap.icon_progress_style3,
			R.mipmap.icon_progress_style4
	};
	/**
	 * 显示加载窗口
	 * @param context
	 * @param msg			加载时提示文字
	 * @param style			loading样式
	 * @param isTouch		点击其他地方是否消失
	 * @param isCancelable	是否可取消
	 * 
	 */
	@SuppressWarnings("deprecation")
	public static void show(Context context, String msg,
							int style, boolean isTouch,
							boolean isCancelable) {

		progressDialog = new ProgressDialog(context, R.style.succinctProgressDialog);
		progressDialog.setCanceledOnTouchOutside(isTouch);
		progressDialog.setCancelable(isCancelable);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_progress, null);

		ImageView image = (ImageView) view.findViewById(R.id.progress_icon);
		image.setImageResource(progressIcons[style]);

		TextView text = (TextView) view.findViewById(R.id.progress_message);
		text.setText(msg);

		new AnimationUtils();
		Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_lode);

		image.startAnimation(loadAnimation);

		// The content view is set after show() because the dialog builds its default progress
		// layout while it is first shown, and that layout would otherwise replace this view.
		progressDialog.show();
		progressDialog.setContentView(view, layout);
	}
	
	/**
	 * 取消进度条
	 */
	public static void dismiss(){
		if(isShowing()){
			progressDialog.dismiss();
		}
		
	}
	
	/**
	 * Reports false before the first show() call, when no dialog exists yet.
	 */
	public static boolean isShowing(){
		if(progressDialog == null){
			return false;
		}
		return progressDialog.isShowing();
	}
}
