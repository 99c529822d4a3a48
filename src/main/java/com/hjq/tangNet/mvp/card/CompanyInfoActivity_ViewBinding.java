/*
 * Connects CompanyInfoActivity's fields and click handler to views from the layout. The
 * constructor finds each required view by id in source, casts it into the target's field, and
 * routes clicks on four views through DebouncingOnClickListener to target.click. unbind undoes
 * this: it nulls the target's view fields, detaches the four listeners and drops its own
 * references. A second unbind throws, because target is cleared first.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.widget.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that unbind checks.
     */
    private CompanyInfoActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    private View viewClCompanyBg;

    private View viewBtSubmit;

    private View viewLinearHead;

    private View viewIvLocation;

    @UiThread
    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
        // Uses the window's decor view as source, so every bound id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        // bt_submit is both a field and a click target, so it is found once, cast for the field
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'click'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        viewBtSubmit = view;
        // The ButterKnife wrapper filters rapid repeated clicks before doClick forwards the view
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivCompanyBg = Utils.findRequiredViewAsType(source, R.id.iv_company_bg, "field 'ivCompanyBg'", ImageView.class);
        // These views only have a click handler, so they are kept here and not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.linear_head, "method 'click'");
        viewLinearHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_company_bg, "method 'click'");
        viewClCompanyBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "method 'click'");
        viewIvLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyInfoActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the guard above.
        this.target = null;

        target.title = null;
        target.btSubmit = null;
        target.tagFlowLayout = null;
        target.etName = null;
        target.etPosition = null;
        target.ivHead = null;
        target.etAddress = null;
        target.etPhone = null;
        target.ivCompanyBg = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
        viewLinearHead.setOnClickListener(null);
        viewLinearHead = null;
        viewClCompanyBg.setOnClickListener(null);
        viewClCompanyBg = null;
        viewIvLocation.setOnClickListener(null);
        viewIvLocation = null;
    }
}
