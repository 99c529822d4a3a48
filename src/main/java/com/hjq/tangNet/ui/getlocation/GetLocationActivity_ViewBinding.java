/*
 * Binds GetLocationActivity's annotated fields to views from its layout and attaches debounced
 * click listeners to the city and search views. The one-argument constructor uses the activity
 * window's decor view as the lookup root. unbind reverses this work: it nulls the activity's view
 * fields and detaches both listeners. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.hjq.tangNet.ui.getlocation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;

public class GetLocationActivity_ViewBinding implements Unbinder {
  private GetLocationActivity target;

  private View cityView;

  private View searchView;

  @UiThread
  public GetLocationActivity_ViewBinding(GetLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetLocationActivity_ViewBinding(final GetLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type. Changing these ids in the layout therefore breaks binding as soon as this constructor
    // runs.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, com.welbeno.tangNet.R.id.title, "field 'title'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_city is looked up once and serves both as the tvCity field and as a click source, so its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'click'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners.
    cityView = view;
    view.setOnClickListener(new CityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    searchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    GetLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the exception above.
    this.target = null;

    target.mMapView = null;
    target.recycler = null;
    target.title = null;
    target.etSearch = null;
    target.tvCity = null;

    cityView.setOnClickListener(null);
    cityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
