/*
 * A title bar that inflates a search-style layout into itself and keeps its left city text, right
 * function text and input views. It offers setters for each view's text or hint and click
 * listener. Every setter checks its view for null first.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbeno.tangNet.R;

/**
 *    desc   : 搜索功能
 */
public class WebSearchTitleBar extends RelativeLayout{

    private TextView mCityView;
    private TextView mFunctionView;
    private TextView mInputView;

    public WebSearchTitleBar(Context context) {
        this(context,null);
    }

    public WebSearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WebSearchTitleBar(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        LayoutInflater
                .from(context)
                .inflate(R.layout.web_search_title,this);
        // The lookups run after inflation, which attaches the layout to this view.
        mCityView = findViewById(R.id.left_tv);
        mFunctionView = findViewById(R.id.right_tv);
        mInputView = findViewById(R.id.input);
    }

    public void setCity(String str){
        // A null or empty string is ignored, so the current city text stays; the other setters
        // apply any string.
        if(mCityView != null && !TextUtils.isEmpty(str)){
            mCityView.setText(str);
        }
    }

    /**
     * The same name is overloaded by parameter type; this one sets only the click listener.
     */
    public void setCity(OnClickListener listener){
        if(mCityView != null){
            mCityView.setOnClickListener(listener);
        }
    }

    public void setFuncitionName(String str,OnClickListener listener){
        if(mFunctionView != null){
            mFunctionView.setText(str);
            mFunctionView.setOnClickListener(listener);
        }
    }

    public void setHint(String str,OnClickListener listener){
        if(mInputView != null){
            // The input view gets a hint and a click listener, so tapping it runs the caller's
            // listener.
            mInputView.setHint(str);
            mInputView.setOnClickListener(listener);
        }
    }

}
