/*
 * Supplies the views for CompanyInfoActivity's tag flow layout. Each position inflates adapter_tag
 * and is styled either as an ordinary tag with a remove icon or, at the final position, as the
 * accent-coloured add-tag entry. It relies on the list always ending with a placeholder, which
 * CompanyDetailObserver appends.
 */
package com.hjq.tangNet.mvp.card;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welbeno.tangNet.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class CompanyTagAdapter extends TagAdapter<String> {
  final CompanyInfoActivity activity;

  CompanyTagAdapter(CompanyInfoActivity companyInfoActivity, List datas) {
    super(datas);
    this.activity = companyInfoActivity;
  }

  @Override
  public View getView(FlowLayout parent, int position, String s) {
    View inflate = LayoutInflater.from(activity).inflate(R.layout.adapter_tag, null);
    AppCompatTextView textView = inflate.findViewById(R.id.tv_tag);
    AppCompatImageView ivRight = inflate.findViewById(R.id.iv_right);
    // the last item is the "add tag" entry
    if (position == activity.tagAdapter.getCount() - 1) {
      // The placeholder's own text is ignored; s is shown only for real tags.
      textView.setText("添加标签");
      ivRight.setImageResource(R.drawable.ic_add_tag);
      textView.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
      inflate.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_tag_add));
    } else {
      textView.setText(s);
      ivRight.setImageResource(R.drawable.ic_x);
      textView.setTextColor(ContextCompat.getColor(activity, R.color.color_363636));
      inflate.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_tag));
    }
    return inflate;
  }
}
