// Stand-in for the NetEase NIM SDK (not served): a team (group chat) as this client sees it.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    String getIntroduce();

    String getCreator();

    TeamTypeEnum getType();

    int getMemberCount();

    /** Whether this client's account is still a member. */
    boolean isMyTeam();
}
