/*
 * Hosts the messages screen: a pager with the message list on page 0 and the contact list on page
 * 1, switched by two tab labels that switchTab restyles along with the page. The view with id add
 * opens a popup built once in initPopupWindow, and calculatePopupPosition places it below the
 * anchor at the right edge of the screen. The popup's scan and team-create entries hand off to
 * listener classes that hold this fragment. A buy-VIP dialog is created lazily on the first
 * showBuyVipDialog and then reused, and dismissBuyVipDialog only hides it.
 */
package com.hjq.tangNet.mvp.message;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.DisplayUtil;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.common.MyApplication;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.widget.dialog.CustomDialog;
import com.hjq.widget.layout.NoScrollViewPager;

import com.welbeno.tangNet.R;

public class MessageFragment extends BaseFragment<HomeActivity> implements View.OnClickListener {

    NoScrollViewPager pager;
    private TextView addressText;
    private TextView messageText;
    /**
     * Content view of addPopupWindow, kept so calculatePopupPosition can measure it before the
     * window is shown.
     */
    private View popupView;
    /**
     * Pixel gaps from the right screen edge and below the anchor, converted from 15dp and 4dp in
     * initData.
     */
    private int popupMarginX;
    private int popupMarginY;
    private BaseFragmentAdapter<BaseFragment> adapter;
    /**
     * Built on the first show and reused afterwards; dismissBuyVipDialog hides it but keeps the
     * instance.
     */
    private CustomDialog buyVipDialog;
    PopupWindow addPopupWindow;
    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        popupMarginX = DisplayUtil.dp2px(MyApplication.getInstance(),15f);
        popupMarginY = DisplayUtil.dp2px(MyApplication.getInstance(),4f);

        // Creates addPopupWindow and popupView, which showPopupWindow depends on.
        initPopupWindow();

        findViewById(com.welbeno.tangNet.R.id.add).setOnClickListener(new ShowPopupClickListener(this));
    }

    @Override
    protected void initView() {
        pager = findViewById(R.id.viewpager);
        addressText = findViewById(R.id.addressTv);
        messageText = findViewById(R.id.messageTv);
        addressText.setOnClickListener(this);
        messageText.setOnClickListener(this);
        adapter = new BaseFragmentAdapter<>(this);
        // Page order matters: switchTab selects item 0 for messages and item 1 for contacts.
        adapter.addFragment(new MessageListFragment());
        adapter.addFragment( new ContactListFragment());
        pager.setAdapter(adapter);
        // The limit equals the page count, 2, so neither page is destroyed while the other one is
        // shown.
        pager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CCC", "onActivityResult ");
    }

    @Override
    protected boolean initFirst() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // A tap on a tab label restyles both labels and moves the pager; other ids are ignored.
        switch (v.getId()){
            case R.id.messageTv:
                switchTab(true);
                break;

            case R.id.addressTv:
                switchTab(false);
                break;
        }
    }
    private void initPopupWindow(){
        // Inflated against the fragment's root only for layout params and not attached; the
        // PopupWindow becomes its parent.
        popupView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_popwindow_add, (ViewGroup) getView(),false);
        // The fourth argument makes the window focusable, so together with outside touch a tap
        // outside dismisses it.
        addPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);

        addPopupWindow.setTouchable(true);
        addPopupWindow.setOutsideTouchable(true);
        popupView.findViewById(R.id.scan).setOnClickListener(new CameraClickListener(this));
        popupView.findViewById(R.id.team_create).setOnClickListener(new CreateTeamClickListener(this));
    }

    final void showBuyVipDialog(){
        if (buyVipDialog==null){
            buyVipDialog = new CustomDialog.Builder(getAttachActivity())
                    .setLayoutId(R.layout.dialog_buy_vip)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.dialog_width))
                    .setOnClickListener(R.id.cancel, new DismissClickListener(this))
                    .setOnClickListener(R.id.ok, new VipClickListener(this))
                    .create();
        }
        // A repeated call while the dialog is visible does nothing.
        if (!buyVipDialog.isShowing()){
            buyVipDialog.show();
        }
    }

    final void dismissBuyVipDialog(){
        if (buyVipDialog!=null&&buyVipDialog.isShowing()){
            buyVipDialog.dismiss();
        }
    }

    void showPopupWindow(View anchor){
        // The position is recomputed on each show from the anchor's current screen location.
        int[] location = calculatePopupPosition(anchor,popupView);
        addPopupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.START,location[0],location[1]);
    }

    // Right-aligns the popup to the screen edge, just below the anchor view.
    private int[] calculatePopupPosition(View anchorView, View contentView){
        int[] location = new int[2];
        int heightMeasureSpec = 0;
        int widthMeasureSpec = 0;
        // Measures only when no size is known yet; getMode(0) is 0, which as a spec means
        // UNSPECIFIED with size 0, so the content takes its natural size.
        if (contentView.getMeasuredWidth()==0 || contentView.getMeasuredHeight()==0) {
            contentView.measure(View.MeasureSpec.getMode(widthMeasureSpec),View.MeasureSpec.getMode(heightMeasureSpec));
        }
        // Example: a 1080 px screen, a 45 px margin and 300 px wide content give x = 1080 - 345 =
        // 735, leaving the right edge 45 px from the screen edge.
        int windowPos = DisplayUtil.getScreenWidth(MyApplication.getInstance()) - (popupMarginX + contentView.getMeasuredWidth());

        int y = popupMarginY;
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchorView.getMeasuredHeight();
        // Example: an anchor whose top is at 100 px, 120 px tall, with a 12 px margin gives y =
        // 232.
        y += (anchorHeight +anchorLocation[1]);
        location[0] = windowPos;
        location[1] = y;
        return location;
    }

    /**
     * The selected label gets size 17 and color_363636 and the other gets size 16 and
     * color_999999; true selects page 0 and false selects page 1.
     */
    private void switchTab(boolean showMessages){
        if (showMessages){
            messageText.setTextSize(17);
            messageText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_363636));
            addressText.setTextSize(16);
            addressText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
            pager.setCurrentItem(0);
        }else {
            messageText.setTextSize(16);
            messageText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
            addressText.setTextSize(17);
            addressText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_363636));
            pager.setCurrentItem(1);
        }
    }
}
