// Stand-in for the NetEase NIM UIKit (never published): the recent chats of this client's account with their last message
// and unread count, kept live from the SDK's recent-contact observer.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends TFragment {
    private final List<RecentContact> items = new ArrayList<>();
    private View headerView;
    private RecentContactsCallback callback;
    private ListView listView;
    private final RecentAdapter adapter = new RecentAdapter();

    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact rc : changed) {
            for (int i = items.size() - 1; i >= 0; i--) {
                RecentContact old = items.get(i);
                if (old.getContactId().equals(rc.getContactId()) && old.getSessionType() == rc.getSessionType()) items.remove(i);
            }
            // Each changed contact is moved to the top in the order the batch lists them, and the
            // list is never sorted; the UIKit fragment re-sorts its recents by the stick-top tag
            // and then by time.
            items.add(0, rc);
        }
        refresh();
    };

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        if (headerView != null) {
            if (headerView.getParent() != null) ((ViewGroup) headerView.getParent()).removeView(headerView);
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (callback != null && index >= 0 && index < items.size()) callback.onItemClick(items.get(index));
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                items.clear();
                items.addAll(result);
                refresh();
                if (callback != null) callback.onRecentContactsLoaded();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        int unread = 0;
        for (RecentContact rc : items) unread += rc.getUnreadCount();
        if (callback != null) callback.onUnreadCountChange(unread);
    }

    private String nameOf(RecentContact rc) {
        if (rc.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(rc.getContactId());
            return team != null && team.getName() != null ? team.getName() : rc.getContactId();
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(rc.getContactId());
        return info != null && info.getName() != null ? info.getName() : rc.getContactId();
    }

    private String digestOf(RecentContact rc) {
        String digest = null;
        if (callback != null && rc.getMsgType() == MsgTypeEnum.custom) {
            digest = callback.getDigestOfAttachment(rc, rc.getAttachment());
        } else if (callback != null && rc.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(rc);
        }
        return digest != null ? digest : rc.getContent();
    }

    private class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                LinearLayout texts = new LinearLayout(parent.getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.addView(new TextView(parent.getContext()));
                texts.addView(new TextView(parent.getContext()));
                row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
                row.addView(new TextView(parent.getContext()));
            }
            RecentContact rc = items.get(position);
            LinearLayout texts = (LinearLayout) row.getChildAt(0);
            ((TextView) texts.getChildAt(0)).setText(nameOf(rc));
            ((TextView) texts.getChildAt(1)).setText(digestOf(rc));
            TextView unread = (TextView) row.getChildAt(1);
            unread.setText(rc.getUnreadCount() > 0 ? String.valueOf(rc.getUnreadCount()) : "");
            return row;
        }
    }
}
