/*
 * Lists the user's groups and opens a group chat when one is tapped. initData builds a
 * ContactDataAdapter over a team-data provider, with no group strategy and a view holder only for
 * type 2. It then loads the adapter and registers an observer for team data changes, and onDestroy
 * unregisters the same observer instance. If there are no advanced teams, a toast says so, but the
 * list is still loaded. initView must run first, because initData uses the list view it finds.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

public class TeamListActivity extends MyActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    ContactDataAdapter adapter;
    View emptyView;
    /**
     * Kept in a field so the same instance passed to register is later passed to unregister.
     */
    TeamDataChangedObserver teamChangedObserver = new TeamDataObserver(this);

    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamChangedObserver, register);
    }

    @Override
    protected void initData() {
        ContactDataProvider provider = new ContactDataProvider(131074);
        adapter = new ContactDataAdapter(this, null, provider);
        adapter.setLoadFinish(new TeamLoadFinishListener(this));
        adapter.addViewHolder(2, ContactHolder.class);
        listView.setAdapter(adapter);

        // The count is used only to decide whether to show the no-team toast.
        int totalCount = NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(TeamTypeEnum.Advanced);
        if (totalCount == 0) {
            toast(R.string.no_team);
        }
        // TeamLoadFinishListener, set above, is the listener the adapter is given for the end of
        // this load.
        adapter.load(true);
        registerTeamUpdateObserver(true);
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.group_list);
        listView.setOnItemClickListener(this);
        emptyView = findViewById(R.id.emptyBg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, using the observer field that still holds the registered
        // instance.
        registerTeamUpdateObserver(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        // Only type 2 rows open a session; taps on other rows are ignored.
        if (item.getItemType() == 2) {
            ChatHelper.startTeamSession(this, ((ContactItem) item).getContact().getContactId());
        }
    }
}
