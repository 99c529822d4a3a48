/*
 * Builds the filter pages at runtime from the categories given to setFilters. Each page lists its
 * fields as a label over either a horizontal radio group of options or a free text box, all inside
 * a scroll view. instantiateItem records each field's input view in mInputs under the page
 * position. buildFilterJson later reads those views back into a JSON object of the category id and
 * the non-empty values. Since setFilters clears mInputs, values can only be read from pages built
 * after the latest call.
 */
package com.hjq.tangNet.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.hjq.tangNet.bean.FitlerBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of the filter drawer, one per category the page sent (screening): each field of the
 * category is a choice among its select values, or a text input. buildFilterJson reads what the
 * user picked on one page.
 */
public class FilterPagerAdapter extends PagerAdapter {

    /**
     * Page order; the list index is the pager position.
     */
    private final List<FitlerBean.ValueBean> mFilters = new ArrayList<>();
    /** the input view of each field, per page */
    private final Map<Integer, Map<String, View>> mInputs = new LinkedHashMap<>();

    public void setFilters(List<FitlerBean.ValueBean> filters) {
        mFilters.clear();
        mFilters.addAll(filters);
        // Dropping the old inputs keeps a position from reading views built for a previous
        // category list.
        mInputs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFilters.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFilters.get(position).getCate_name();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The scroll view returned by instantiateItem is itself the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        Map<String, View> inputs = new LinkedHashMap<>();
        List<FitlerBean.ValueBean.FieldListBean> fields = mFilters.get(position).getField_list();
        if (fields != null) {
            for (FitlerBean.ValueBean.FieldListBean field : fields) {
                TextView label = new TextView(context);
                label.setText(field.getLabel_text());
                page.addView(label);
                View input;
                // A field with options becomes a radio group; a null or empty option list gives a
                // text box.
                if (field.getSelect_value() != null && !field.getSelect_value().isEmpty()) {
                    RadioGroup group = new RadioGroup(context);
                    group.setOrientation(RadioGroup.HORIZONTAL);
                    for (String option : field.getSelect_value()) {
                        RadioButton button = new RadioButton(context);
                        button.setText(option);
                        group.addView(button);
                    }
                    input = group;
                } else {
                    input = new EditText(context);
                }
                page.addView(input);
                // Keyed by field_id, so if two fields share an id, only the later input is kept
                // here even though both are shown.
                inputs.put(field.getField_id(), input);
            }
        }
        // Rebuilding a page replaces its entry, so the map holds the newest views. destroyItem
        // does not remove it, so a detached page can still be read.
        mInputs.put(position, inputs);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(page);
        container.addView(scrollView);
        return scrollView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * @return {"category_id": …, field_id: value, …} for the fields filled in on that page, or
     * null when the page has not been shown
     */
    public String buildFilterJson(int position) {
        Map<String, View> inputs = mInputs.get(position);
        // Null means the page was never built, or the position is past the current filters.
        if (inputs == null || position >= mFilters.size()) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("category_id", mFilters.get(position).getCategory_id());
        for (Map.Entry<String, View> entry : inputs.entrySet()) {
            String value = null;
            if (entry.getValue() instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) entry.getValue();
                // With nothing checked the id is -1, findViewById returns null, and the field gets
                // no value.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked instanceof RadioButton) {
                    value = ((RadioButton) checked).getText().toString();
                }
            } else {
                value = ((EditText) entry.getValue()).getText().toString().trim();
            }
            // Empty text and unchecked groups are left out, while category_id is always present.
            // This gives, for example, {"category_id":"3","color":"Red"}.
            if (value != null && !value.isEmpty()) {
                values.put(entry.getKey(), value);
            }
        }
        return new Gson().toJson(values);
    }
}
