/*
 * Debounced click handler for AddTabActivity's submit button that forwards each accepted click to
 * the activity's onClick. DebouncingOnClickListener drops clicks that arrive close together, so a
 * quick double tap submits once.
 */
package com.hjq.tangNet.mvp.card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final AddTabActivity_ViewBinding binding;
  final AddTabActivity activity;

  SubmitClickListener(AddTabActivity_ViewBinding binding, AddTabActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
