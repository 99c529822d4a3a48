/*
 * Connects CreateTeamActivity's view fields and click handling to the views inside a root view,
 * and undoes this in unbind. Each required view is looked up by id, cast to the field's type and
 * assigned. The three clickable views get debouncing listeners that forward to the activity's
 * click method. Those views are also kept here so unbind can detach their listeners.
 */
package com.hjq.tangNet.mvp.res;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;

public class CreateTeamActivity_ViewBinding implements Unbinder {
    private CreateTeamActivity target;

    private View ivImageView;
    private View btSubmitView;
    private View getImageView;

    @UiThread
    public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateTeamActivity_ViewBinding(CreateTeamActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'click'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new ImageClickListener(this, target));
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'click'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        btSubmitView = view;
        view.setOnClickListener(new SubmitClickListener(this, target));
        // iv_get_image has no field on the activity and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_get_image, "method 'click'");
        getImageView = view;
        view.setOnClickListener(new GetImageClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTeamActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the check above fail on any later call.
        this.target = null;

        target.ivImage = null;
        target.etName = null;
        target.etDesc = null;
        target.tvCount = null;
        target.title = null;
        target.btSubmit = null;

        // Removing the listeners stops these views from keeping references to the activity and
        // this binding.
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
        getImageView.setOnClickListener(null);
        getImageView = null;
    }
}
