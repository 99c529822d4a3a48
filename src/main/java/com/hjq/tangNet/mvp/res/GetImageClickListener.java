/*
 * Forwards clicks on the iv_get_image view to CreateTeamActivity.click, which opens the photo
 * picker. The DebouncingOnClickListener base decides when doClick runs.
 */
package com.hjq.tangNet.mvp.res;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetImageClickListener extends DebouncingOnClickListener {
    final CreateTeamActivity_ViewBinding binding;
    final CreateTeamActivity activity;

    GetImageClickListener(CreateTeamActivity_ViewBinding target, CreateTeamActivity activity) {
        this.binding = target;
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}
