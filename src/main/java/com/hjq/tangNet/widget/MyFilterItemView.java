package com.hjq.tangNet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbeno.tangNet.R;

/**
 * One field of a category's publish form: its title (marked when required) and its input. A field
 * that picks from a list shows an arrow; its input is not typed into and tapping it is reported to
 * the {@link OnInputClickListener} with the field's position.
 */
public class MyFilterItemView extends LinearLayout {

    public interface OnInputClickListener {
        void onInputClick(int position, View view);
    }

    private final TextView titleView;
    private final TextView mustView;
    private final EditText inputView;
    private final View arrowView;

    public MyFilterItemView(Context context) {
        this(context, null);
    }

    public MyFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_filter_item, this, true);
        titleView = findViewById(R.id.filter_title);
        mustView = findViewById(R.id.filter_must);
        inputView = findViewById(R.id.filter_input);
        arrowView = findViewById(R.id.filter_arrow);
    }

    public void setMast(boolean must) {
        mustView.setVisibility(must ? VISIBLE : INVISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The prompt shown while the field is empty. */
    public void setInput(CharSequence hint) {
        inputView.setHint(hint);
    }

    public void setArrowGone() {
        arrowView.setVisibility(GONE);
    }

    public EditText getInputView() {
        return inputView;
    }

    public void setOnInputClickListener(OnInputClickListener listener, int position) {
        inputView.setFocusable(false);
        inputView.setCursorVisible(false);
        OnClickListener click = v -> listener.onInputClick(position, inputView);
        inputView.setOnClickListener(click);
        setOnClickListener(click);
    }
}
