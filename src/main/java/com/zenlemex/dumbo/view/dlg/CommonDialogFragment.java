/*
 * A DialogFragment that gets its Dialog from a DialogCreator and forwards cancel, dismiss and
 * destroy events to optional listener interfaces. The static factories set cancelability, the
 * creator and a chosen mix of listeners, gravity and dim amount directly on the fields, not
 * through arguments. These values therefore exist only on the instance a factory built. onStart()
 * then places the window at full screen width, with the set gravity or the bottom, and with a dim
 * level for the area behind it.
 */
package com.zenlemex.dumbo.view.dlg;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * DialogFragment基类
 */
public class CommonDialogFragment extends DialogFragment {

    /**
     * Used once per onCreateDialog(); a null creator makes the fragment close itself.
     */
    private DialogCreator dialogCreator;
    private CancelListener cancelListener;
    private DismissListener dismissListener;  //Dialog消失监听
    private DestroyListener destroyListener;
    /**
     * Both are cached in onStart() from getDialog() and stay null until the fragment first starts
     * with a dialog.
     */
    private Dialog dialog;
    private Window window;
    /**
     * -1, like any value not above zero, makes onStart() fall back to Gravity.BOTTOM.
     */
    private int gravity = -1;  //默认是底部
    /**
     * A negative value makes onStart() use 0.7. Zero or more is applied as given.
     */
    private float dimAmount = -1;

    /**
     * The only factory that sets both a dismiss listener and a gravity; the dim amount stays
     * negative, so onStart() uses 0.7.
     */
    public static CommonDialogFragment newInstanceWithDismissListenerAndGravity(DialogCreator dialogCreator, boolean cancelable,
                                                                 CancelListener cancelListener, DismissListener dismissListener, int gravity) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dialogCreator = dialogCreator;
        fragment.dismissListener = dismissListener;
        fragment.gravity = gravity;
        return fragment;
    }

    public static CommonDialogFragment newInstanceWithGravity(DialogCreator dialogCreator, boolean cancelable,
                                                                 CancelListener cancelListener, int gravity) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dialogCreator = dialogCreator;
        fragment.gravity = gravity;
        return fragment;
    }

    /**
     * For example, a dimAmount of 0 turns dimming off behind the window, while -1 falls back to
     * 0.7.
     */
    public static CommonDialogFragment newInstanceWithDimAmount(DialogCreator dialogCreator, boolean cancelable,
                                                              CancelListener cancelListener, int gravity, float dimAmount) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dialogCreator = dialogCreator;
        fragment.gravity = gravity;
        fragment.dimAmount = dimAmount;
        return fragment;
    }


    /**
     * Gravity is left at -1 here, so the window is shown at the bottom.
     */
    public static CommonDialogFragment newInstanceWithDismissListener(DialogCreator dialogCreator, boolean cancelable,
                                                                      CancelListener cancelListener, DismissListener dismissListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dialogCreator = dialogCreator;
        fragment.dismissListener = dismissListener;
        return fragment;
    }

    public static CommonDialogFragment newInstanceWithDestroyListener(DialogCreator dialogCreator, boolean cancelable,
                                                                      CancelListener cancelListener, DestroyListener destroyListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dialogCreator = dialogCreator;
        fragment.destroyListener = destroyListener;
        return fragment;
    }

    /**
     * Shortcut with no cancel listener; gravity and dim amount keep their defaults, which put the
     * window at the bottom with 0.7 dimming.
     */
    public static CommonDialogFragment newInstance(DialogCreator dialogCreator, boolean cancelable) {
        return newInstanceWithCancelListener(dialogCreator, cancelable, null);
    }

    public static CommonDialogFragment newInstanceWithCancelListener(DialogCreator dialogCreator, boolean cancelable,
                                                                     CancelListener cancelListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dialogCreator = dialogCreator;
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialogCreator != null) {
            return dialogCreator.create(getContext());
        } else {
            // Recreated by the system, the factory-set creator and listeners are gone, so the
            // dialog closes instead of showing empty.
            dismissAllowingStateLoss();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e("CommonDialogFragment", "onCancel");
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface DestroyListener {
        void onDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (destroyListener != null) {
            destroyListener.onDestroyed();
        }
    }

    public interface DialogCreator {
        Dialog create(Context context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // On API 19 and lower, progress and date picker dialogs get a fully transparent window
            // background; other dialog types and newer versions keep theirs.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT  && (dialog instanceof ProgressDialog|| dialog instanceof DatePickerDialog )) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            window = dialog.getWindow();

            // Gravity constants used by the callers are positive, such as Gravity.CENTER (17); -1
            // and 0 both take the else branch and show the window at Gravity.BOTTOM.
            if (gravity > 0) {
                window.setGravity(gravity);
            } else {
                window.setGravity(Gravity.BOTTOM);
            }

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width becomes the display width in pixels, for example 1080 on a screen 1080
            // pixels wide. The height keeps whatever the window attributes already hold.
            window.setLayout(dm.widthPixels, window.getAttributes().height); // 设置窗口宽高，通过此方法，使宽度撑满全屏

            // Attributes are read again after setLayout, so the width just set is kept when they
            // are written back.
            WindowManager.LayoutParams lp = window.getAttributes();
            if (dimAmount >=0) {
                lp.dimAmount = dimAmount;
            } else {
                lp.dimAmount = 0.7f; // 设置对话框以外区域为灰色状态
            }
            window.setAttributes(lp);
        }
    }

    public interface DismissListener {
        void onDismissed();
    }
}
