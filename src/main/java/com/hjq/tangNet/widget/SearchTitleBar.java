/*
 * A search header bar: it inflates a layout holding a back button, a text input and a right-hand
 * button, and hands the trimmed query to a registered listener. A search starts when Enter is
 * pressed down in the input or the right-hand button is tapped, and blank input is ignored. The
 * back button finishes the hosting Activity. setEditTextListener turns the input into a tap-only
 * field, and requestInputFocus makes it editable again.
 */
package com.hjq.tangNet.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbeno.tangNet.R;


public class SearchTitleBar extends RelativeLayout {
    private int hintColor;
    private CharSequence hintText;
    private View backButton;
    private EditText inputEditText;
    private TextView searchButton;

    /**
     * Stays null until setOnSearchListener is called; until then, searches are dropped silently.
     */
    private OnSearchListener searchListener;

    public interface OnSearchListener {

        void toSearch(String searchKey);

    }

    /**
     * Returns the live input field itself, typed as TextView, so callers can read or change its
     * text directly.
     */
    public TextView getEditText() {
        return inputEditText;
    }

    public void setBackGone() {
        if (backButton != null) {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * Making the input non-focusable stops typing and the soft keyboard, so a tap only fires the
     * given listener; requestInputFocus reverses the focus change.
     */
    public void setEditTextListener(OnClickListener onClickListener) {
        inputEditText.setFocusable(false);
        inputEditText.setOnClickListener(onClickListener);
    }

    public void setHintText(String hintText) {
        inputEditText.setHint(hintText);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.searchListener = onSearchListener;
    }

    /**
     * Replaces the click listener set in the constructor, so after this call the button no longer
     * runs performSearch.
     */
    public void setRightTitle(String title, OnClickListener onClickListener) {
        searchButton.setText(title);
        searchButton.setOnClickListener(onClickListener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setSearchBtnVisibility(int visibility) {
        searchButton.setVisibility(visibility);
    }

    public SearchTitleBar(Context context) {
        this(context, null);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when built from the one-argument constructor; the getters below then
        // return their defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchTitleBar);
        // The hint colour falls back to gray.
        hintColor = typedArray.getColor(R.styleable.SearchTitleBar_searchHintColor, Color.parseColor("#999999"));
        // Null when searchHint is not set, in which case the layout's own hint is kept.
        hintText = typedArray.getText(R.styleable.SearchTitleBar_searchHint);
        typedArray.recycle();
        // With this as the root, the layout's children attach directly to this bar, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.search_title_bar, this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> finishActivity());

        inputEditText = findViewById(R.id.input);
        inputEditText.setHintTextColor(hintColor);
        if (hintText != null) {
            inputEditText.setHint(hintText);
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only an Enter key-down counts, so one hardware Enter press (down then up) searches
            // once. Editor actions that arrive with a null event return false and fall through to
            // default handling.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //隐藏键盘
                if (imm.isActive()) {
                    // Closes the keyboard before the listener runs.
                    imm.hideSoftInputFromWindow(inputEditText.getApplicationWindowToken(), 0);
                }
                performSearch();
                return true;
            }
            return false;
        });
        searchButton = findViewById(R.id.search_btn);
        searchButton.setOnClickListener(view -> performSearch());
    }

    private void performSearch() {
        // Trimming makes an all-space query like "   " count as empty.
        String keyword = inputEditText.getText().toString().trim();

        //内容为空则不搜索
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (searchListener != null) {
            searchListener.toSearch(inputEditText.getText().toString().trim());
        }
    }

    /**
     * Any context that is not an Activity instance makes the back tap do nothing.
     */
    private void finishActivity() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Only restores focus; it does not open the soft keyboard itself.
     */
    public void requestInputFocus() {
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
    }
}
