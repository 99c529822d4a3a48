/*
 * Searches friends and groups as the user types and shows the results in a list with labeled
 * sections. The contact provider is set for item types 1 and 2, and SearchGroupStrategy maps type
 * 1 to the friend section and type 2 to the group section. Section labels use the -1 view holder.
 * Text changes go to SearchTextWatcher and scrolling goes to SearchScrollListener. Tapping a
 * result opens a one-to-one chat for type 1 or a group chat for type 2.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import app.handler.ThreadHandlers;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.widget.SearchTitleBar;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;

public class SearchContractActivity extends MyActivity implements AdapterView.OnItemClickListener {
    private SearchTitleBar titleBar;
    private ListView listView;
    ContactDataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_contract;
    }

    @Override
    protected void initData() {
        // Submitting the search only hides the keyboard.
        titleBar.setOnSearchListener(keyword -> showKeyboard(false));
        // Passing null skips the focus request; the edit text already asked for focus in initView.
        showKeyboardDelayed(null);
        titleBar.getEditText().addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.search_title_bar);
        titleBar.setHintText("搜索好友/群组");
        listView = findViewById(R.id.list);
        titleBar.requestInputFocus();
        SearchGroupStrategy strategy = new SearchGroupStrategy();
        ContactDataProvider provider = new ContactDataProvider(1, 2);
        adapter = new ContactDataAdapter(this, strategy, provider);
        // View type -1 is for section labels; types 1 and 2 are the contact rows.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, ContactHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new SearchScrollListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        // Label rows and any other item types do nothing when tapped.
        switch (item.getItemType()) {
            case 1:
                ChatHelper.startP2PSession(this, ((ContactItem) item).getContact().getContactId());
                break;
            case 2:
                ChatHelper.startTeamSession(this, ((ContactItem) item).getContact().getContactId());
                break;
        }
    }

    private static class SearchGroupStrategy extends ContactGroupStrategy {
        public static final String FRIEND_GROUP = "FRIEND";
        public static final String GROUP_TEAM = "TEAM";

        SearchGroupStrategy() {
            // "?" gets index 0 with an empty label. The team and friend groups follow with indices
            // 1 and 2.
            add("?", 0, "");
            add(GROUP_TEAM, 1, "群组");
            add(FRIEND_GROUP, 2, "好友");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // Any type other than 1 or 2 maps to no group (null).
            switch (item.getItemType()) {
                case 1:
                    return FRIEND_GROUP;
                case 2:
                    return GROUP_TEAM;
                default:
                    return null;
            }
        }
    }

    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            // With nothing focused there is no view to target, so the soft input is toggled with
            // SHOW_FORCED instead.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a window token, which is taken from the focused view. With no focus,
            // nothing is done.
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void showKeyboardDelayed(View view) {
        if (view != null) {
            view.requestFocus();
        }
        // ShowKeyboardRunnable runs on the main thread 200 ms later and receives the same view,
        // which is null for the call in initData.
        ThreadHandlers.getMainHandler().postDelayed(new ShowKeyboardRunnable(this, view), 200);
    }
}
