/*
 * Binds MyIntroductionActivity's views by id in ButterKnife's Unbinder style and detaches them
 * again. The two-argument constructor fills the five view fields and gives both clickable views
 * their own IntroductionViewClickListener. unbind may run only once: it clears the target, nulls
 * those fields and removes both click listeners.
 */
package com.hjq.tangNet.mvp.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.welbeno.tangNet.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.tangNet.widget.WaveView;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class MyIntroductionActivity_ViewBinding implements Unbinder {
    private MyIntroductionActivity target;

    private View playView;
    private View clearView;

    @UiThread
    public MyIntroductionActivity_ViewBinding(MyIntroductionActivity target) {
        // Binds against the window's decor view, so the activity's content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntroductionActivity_ViewBinding(final MyIntroductionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, quoting
        // the given field name in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.etIntroduction = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.et_introduction, "field 'etIntroduction'", EditText.class);
        target.wave_view = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.wave_view, "field 'wave_view'", WaveView.class);
        target.soundView = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.soundView, "field 'soundView'", VoiceWaveView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.view_play, "method 'click'");
        // The view is kept so unbind can remove its listener later.
        playView = view;
        view.setOnClickListener(new IntroductionViewClickListener(this, target));
        view = Utils.findRequiredView(source, com.welbeno.tangNet.R.id.iv_clear, "method 'click'");
        clearView = view;
        view.setOnClickListener(new IntroductionViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntroductionActivity target = this.target;
        // A second unbind fails here because the first one nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.etIntroduction = null;
        target.wave_view = null;
        target.soundView = null;
        target.tvTime = null;

        // Removing the listeners means the views no longer point back to the activity through
        // them.
        playView.setOnClickListener(null);
        playView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
