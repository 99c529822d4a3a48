/*
 * Builds a dialog listing a video's contacts: the builder inflates the list layout, binds a
 * DialogConstantAdapter and wires row buttons to ContactClickListener, and setVideoDetail supplies
 * both the rows and the detail the listener later reads. The back key and outside touches cannot
 * close it; only the quit button does.
 */
package com.hjq.tangNet.ui.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.ConstantBean;
import com.hjq.tangNet.common.BaseDialog;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.ui.adapter.DialogConstantAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactListDialog {

    public static final class ContactListBuilder extends BaseDialog.BaseDialogBuilder<ContactListBuilder> {

        RecyclerView recyclerView;
        DialogConstantAdapter adapter;
        VideoDetailBean videoDetail;

        public ContactListBuilder(RxAppCompatActivity context) {
            super(context);
            setContentView(R.layout.dialog_constant_list);
            setAnimStyle(android.R.style.Animation_Toast);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            recyclerView = findViewById(R.id.recycler_content);
            adapter = new DialogConstantAdapter(new ArrayList<>());
            recyclerView.setAdapter(adapter);
            findViewById(R.id.iv_quit).setOnClickListener(v -> dismiss());

            adapter.setOnItemChildClickListener(new ContactClickListener(this, context));
        }


        /**
         * Keeps the whole detail rather than just the list because ContactClickListener reads its
         * uid, so this must be called before any row is tapped.
         */
        public ContactListBuilder setVideoDetail(VideoDetailBean videoDetailBean) {
            List<ConstantBean> contact_list = videoDetailBean.getContact_list();
            this.videoDetail = videoDetailBean;
            adapter.setNewData(contact_list);
            return this;
        }
    }

}
