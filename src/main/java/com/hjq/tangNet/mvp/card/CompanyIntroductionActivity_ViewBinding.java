/*
 * Connects CompanyIntroductionActivity's two view fields and its submit click to views found in
 * source. Clicks on bt_submit go through DebouncingOnClickListener to target.click. unbind nulls
 * the fields, detaches the listener, and throws if bindings were already cleared.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;

public class CompanyIntroductionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means bindings are gone.
     */
    private CompanyIntroductionActivity target;

    private View viewBtSubmit;

    @UiThread
    public CompanyIntroductionActivity_ViewBinding(CompanyIntroductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyIntroductionActivity_ViewBinding(CompanyIntroductionActivity target, View source) {
        this.target = target;

        View view;
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The submit button has only a click handler, so it is kept here rather than on the
        // activity.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'click'");
        viewBtSubmit = view;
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
        CompanyIntroductionActivity target = this.target;
        // A second unbind throws instead of touching the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCount = null;
        target.etContent = null;

        // Detaches the click listener so the button no longer reaches the activity.
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
    }
}
