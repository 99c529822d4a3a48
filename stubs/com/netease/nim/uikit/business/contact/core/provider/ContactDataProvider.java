// Stand-in for the NetEase NIM UIKit (never published): the friends and teams of this client's account, filtered by a
// query (name or id containing it).
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactDataProvider {
    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    public List<AbsContactItem> provide(String query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == AbsContactItem.FRIEND) {
                for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                    UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
                    add(items, contact(account, IContact.TYPE_FRIEND, info != null && info.getName() != null ? info.getName() : account,
                            info != null ? info.getAvatar() : null), AbsContactItem.FRIEND, query);
                }
            } else if (type == AbsContactItem.TEAM || type == AbsContactItem.ADVANCED_TEAM) {
                for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                    if (type == AbsContactItem.ADVANCED_TEAM && team.getType() != TeamTypeEnum.Advanced) continue;
                    add(items, contact(team.getId(), IContact.TYPE_TEAM, team.getName() != null ? team.getName() : team.getId(),
                            team.getIcon()), AbsContactItem.TEAM, query);
                }
            }
        }
        return items;
    }

    private static void add(List<AbsContactItem> items, IContact contact, int type, String query) {
        if (query == null || query.isEmpty() || contact.getDisplayName().contains(query) || contact.getContactId().contains(query)) {
            items.add(new ContactItem(contact, type));
        }
    }

    private static IContact contact(final String id, final int type, final String name, final String avatar) {
        return new IContact() {
            @Override public String getContactId() { return id; }
            @Override public int getContactType() { return type; }
            @Override public String getDisplayName() { return name; }
            @Override public String getAvatar() { return avatar; }
        };
    }
}
