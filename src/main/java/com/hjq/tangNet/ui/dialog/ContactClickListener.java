/*
 * Handles taps on the call and linear_wechat buttons of a contact row in ContactListDialog. The
 * call button opens the phone dialer with the contact's number, and the linear_wechat button opens
 * ContactActionDialog for that contact. Each tap then posts a ContactRadar event with the poster's
 * uid, the current user's uid, an action name and the contact id. Taps on other view ids are
 * ignored.
 */
package com.hjq.tangNet.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.ContactRadar;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

class ContactClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final ContactListDialog.ContactListBuilder builder;
    final RxAppCompatActivity activity;

    ContactClickListener(ContactListDialog.ContactListBuilder contactListBuilder, RxAppCompatActivity activity) {
        this.builder = contactListBuilder;
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.linear_call: {
                // ACTION_DIAL only fills in the dialer and places no call. builder.videoDetail
                // must already be set, since its uid is read right after.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + builder.adapter.getItem(position).getPhone()));
                activity.startActivity(intent);
                EventBus.getDefault().post(new ContactRadar(builder.videoDetail.getUid(), UserSessionManager.getInstance().getUid(), "click_contact_phone", builder.adapter.getItem(position).getContact_id()));
            }
            break;
            case R.id.linear_wechat: {
                new ContactActionDialog.ContactActionBuilder(activity)
                        .setContact(builder.adapter.getItem(position))
                        .show();
                EventBus.getDefault().post(new ContactRadar(builder.videoDetail.getUid(), UserSessionManager.getInstance().getUid(), "click_contact_weixin", builder.adapter.getItem(position).getContact_id()));
            }

            break;
        }
    }
}
