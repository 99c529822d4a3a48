/*
 * Forwards a debounced click on the search view to the activity's click method, which runs the
 * keyword search for this view's id.
 */
package com.hjq.tangNet.ui.getlocation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class SearchClickListener extends DebouncingOnClickListener {
  final GetLocationActivity_ViewBinding binding;

  final GetLocationActivity activity;

  SearchClickListener(GetLocationActivity_ViewBinding binding, GetLocationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
activity.click(p0);  }
}
