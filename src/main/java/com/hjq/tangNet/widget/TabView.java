/*
 * A single tab item built from a title text and an underline view; selection switches the title
 * between bold and normal and shows or hides the underline. It can carry a HotTagBean whose
 * category name becomes the title.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.ui.bean.HotTagBean;

public class TabView extends LinearLayout {

    TextView titleView;
    View bottomView;

    HotTagBean hotTagBean;


    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Every constructor ends here, so each instance inflates its layout exactly once.
     */
    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {


        LayoutInflater.from(getContext()).inflate(R.layout.tab_view, this);

        titleView = findViewById(R.id.tv_title);
        bottomView = findViewById(R.id.view_bottom);
    }

    public HotTagBean getHotTagBean() {
        return hotTagBean;
    }

    /**
     * The bean must be non-null, because its category name is read immediately.
     */
    public void setHotTagBean(HotTagBean hotTagBean) {
        this.hotTagBean = hotTagBean;
        titleView.setText(hotTagBean.getCate_name());
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTabSelected(boolean isSelected) {
        Typeface typeface = isSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
        titleView.setTypeface(typeface);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab's height stays the
        // same when selection changes.
        bottomView.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }
}
