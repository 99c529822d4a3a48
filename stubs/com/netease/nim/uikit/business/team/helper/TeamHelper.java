// Stand-in for the NetEase NIM UIKit (never published): team helpers.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {
    /** Picking friends for a new team (or to invite): members already in are left out, at most capacity minus them. */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "邀请成员";
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.multi = true;
        option.alreadySelectedAccounts = memberAccounts;
        option.maxSelectNum = teamCapacity - (memberAccounts == null ? 0 : memberAccounts.size());
        return option;
    }
}
