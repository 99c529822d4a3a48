// Stand-in for the NetEase NIM UIKit (never published): the chat screen's message list adapter. Each message is drawn
// by the holder registered for its attachment class (NimUIKit.registerMsgItemViewHolder), else the text holder.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemFetchLoadAdapter extends BaseAdapter {
    private final Context context;
    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(Context context, List<IMMessage> data) {
        this.context = context;
        this.data = data;
        types.add(MsgViewHolderText.class);
        types.addAll(NimUIKit.getMsgItemViewHolders());
    }

    public Context getContext() {
        return context;
    }

    public List<IMMessage> getData() {
        return data;
    }

    private Class<? extends MsgViewHolderBase> holderOf(IMMessage message) {
        Class<? extends MsgViewHolderBase> cls = message.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        return cls != null ? cls : MsgViewHolderText.class;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, types.indexOf(holderOf(data.get(position))));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage message = data.get(position);
        MsgViewHolderBase holder = convertView == null ? null : (MsgViewHolderBase) convertView.getTag();
        if (holder == null || holder.getClass() != holderOf(message)) {
            try {
                holder = holderOf(message).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.bind(message);
        return convertView;
    }
}
