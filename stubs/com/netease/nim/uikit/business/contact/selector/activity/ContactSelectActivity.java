// Stand-in for the NetEase NIM UIKit (never published): picks friends and/or teams of this client's account; returns
// "RESULT_DATA" (the ids) and "RESULT_ITEMTYPE" (1 friend, 2 team).
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String RESULT_ITEMTYPE = "RESULT_ITEMTYPE";
    public static final int ITEM_FRIEND = 1;
    public static final int ITEM_TEAM = 2;

    public enum ContactSelectType {
        BUDDY, TEAM, TEAM_AND_BUDDY
    }

    public static class Option implements Serializable {
        public String title = "联系人选择器";
        public ContactSelectType type = ContactSelectType.BUDDY;
        public boolean multi = true;
        public int maxSelectNum = Integer.MAX_VALUE;
        /** Accounts that are already in (team members): not offered again. */
        public ArrayList<String> alreadySelectedAccounts;
    }

    private final List<String> ids = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();
    private Option option;
    private ListView listView;
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) option = new Option();
        setTitle(option.title);

        List<String> labels = new ArrayList<>();
        if (option.type != ContactSelectType.TEAM) {
            for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                if (option.alreadySelectedAccounts != null && option.alreadySelectedAccounts.contains(account)) continue;
                UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
                add(account, ITEM_FRIEND, info != null && info.getName() != null ? info.getName() : account, labels);
            }
        }
        if (option.type != ContactSelectType.BUDDY) {
            for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                add(team.getId(), ITEM_TEAM, team.getName() != null ? team.getName() : team.getId(), labels);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        hint = new TextView(this);
        hint.setText(option.title);
        root.addView(hint);
        listView = new ListView(this);
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, option.multi
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!option.multi) {
                finishWith(position);
            } else if (listView.getCheckedItemCount() > option.maxSelectNum) {
                listView.setItemChecked(position, false);
                hint.setText("最多选择" + option.maxSelectNum + "个");
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        // Confirming with no row checked still ends with RESULT_OK and an empty RESULT_DATA list
        // here, because this stub sets no lower limit; the UIKit's Option also has minSelectNum
        // and allowSelectEmpty, which keep the picker open in that case.
        ok.setOnClickListener(v -> finishWith(-1));
        root.addView(ok);
        setContentView(root);
    }

    private void add(String id, int type, String label, List<String> labels) {
        ids.add(id);
        types.add(type);
        labels.add(label);
    }

    /** Returns the tapped row (single choice) or the checked rows. */
    private void finishWith(int single) {
        ArrayList<String> selected = new ArrayList<>();
        int itemType = ITEM_FRIEND;
        for (int i = 0; i < ids.size(); i++) {
            if (single == i || (single < 0 && listView.isItemChecked(i))) {
                selected.add(ids.get(i));
                itemType = types.get(i);
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_DATA, selected);
        data.putExtra(RESULT_ITEMTYPE, itemType);
        setResult(RESULT_OK, data);
        finish();
    }

    public static void startActivityForResult(Activity activity, Option option, int requestCode) {
        Intent intent = new Intent(activity, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        activity.startActivityForResult(intent, requestCode);
    }
}
