/*
 * Wires a PersonalDataActivity to its layout: the constructor looks up each required view by id,
 * stores typed references in the activity's fields and routes clicks on five views to the
 * activity's single onClick. unbind later reverses this. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind may be called only once after a successful
 * construction.
 */
package com.hjq.tangNet.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbeno.tangNet.R;
import com.hjq.widget.layout.SettingBar;

public final class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private PersonalDataActivity target;

  /**
   * Kept only so unbind can remove the listener; castView returns this same view, which is also
   * stored in mAvatarView.
   */
  private View avatarClickView;

  private View nameClickView;

  private View addressClickView;

  private View phoneClickView;

  private View headClickView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second call throws instead of silently passing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mIDView = null;
    target.mNameView = null;
    target.mAddressView = null;
    target.mPhoneView = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string appears in that
    // error; castView then checks that the same view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_person_data_avatar, "field 'mAvatarView' and method 'onClick'");
    target.mAvatarView = Utils.castView(view, R.id.iv_person_data_avatar, "field 'mAvatarView'", ImageView.class);
    avatarClickView = view;
    // All five listeners call the same onClick, so the activity must tell them apart by the
    // clicked view; the debouncing base class swallows rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mIDView gets no click listener, so unbind only nulls its field.
    target.mIDView = Utils.findRequiredViewAsType(source, R.id.sb_person_data_id, "field 'mIDView'", SettingBar.class);
    view = Utils.findRequiredView(source, R.id.sb_person_data_name, "field 'mNameView' and method 'onClick'");
    target.mNameView = Utils.castView(view, R.id.sb_person_data_name, "field 'mNameView'", SettingBar.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_data_address, "field 'mAddressView' and method 'onClick'");
    target.mAddressView = Utils.castView(view, R.id.sb_person_data_address, "field 'mAddressView'", SettingBar.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_data_phone, "field 'mPhoneView' and method 'onClick'");
    target.mPhoneView = Utils.castView(view, R.id.sb_person_data_phone, "field 'mPhoneView'", SettingBar.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This container is bound only for clicks and has no field on the activity, so unbind just
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.fl_person_data_head, "method 'onClick'");
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }
}
