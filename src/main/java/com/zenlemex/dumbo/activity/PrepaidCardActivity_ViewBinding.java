/*
 * Connects PrepaidCardActivity's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor looks up each required view by id and writes it into the
 * target's package-private fields. It also puts debouncing listeners on the toolbar back icon, the
 * confirm button and the agreement text, each calling the matching handler method. The three views
 * that carry listeners are kept so unbind can remove them; a second unbind finds target null and
 * throws.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.stx.xhb.xbanner.XBanner;

public class PrepaidCardActivity_ViewBinding<T extends PrepaidCardActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener; the same goes for the two fields below.
     */
    private View viewToolbarLeft;

    private View viewBtnYes;

    private View viewRegisterAgreement;

    /**
     * Each findRequiredView lookup throws if the id is absent from source, naming the field or
     * method in its message, so a layout missing any of these ids fails at bind time.
     */
    @UiThread
    public PrepaidCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onToolBarBackClicked'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
        viewToolbarLeft = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a rapid
        // double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolBarBackClicked();
            }
        });
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'rvTitle'", RelativeLayout.class);
        target.mBannerNet = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerNet'", XBanner.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.prepaid_card_rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
        target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
        viewBtnYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnYesClicked();
            }
        });
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'mCheckbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onTvRegisterAgreementClicked'");
        viewRegisterAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvRegisterAgreementClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target's fields and removing the listeners releases the activity from its
        // views; target is cleared last so that a repeat call is detected.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarTitle = null;
        target.mToolbarBack = null;
        target.rvTitle = null;
        target.mBannerNet = null;
        target.mRecyclerView = null;
        target.btnYes = null;
        target.mCheckbox = null;

        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;
        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;
        viewRegisterAgreement.setOnClickListener(null);
        viewRegisterAgreement = null;

        this.target = null;
    }
}
