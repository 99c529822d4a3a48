// Part of the NetEase NIM SDK stand-in (not served): a team kept by the in-process IM server.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Team state: the creator joins members at construction; member count and isMyTeam lock on
 * NimServer.LOCK, and isMyTeam also needs the team still valid.
 */
public final class TeamImpl implements Team {
    final String id;
    final TeamTypeEnum type;
    final String creator;
    String name;
    String icon;
    String introduce;
    boolean valid = true;
    final Set<String> members = new LinkedHashSet<>();
    /** invitee -> inviter, for invitations not answered yet. */
    final java.util.Map<String, String> invites = new java.util.HashMap<>();
    final Set<String> applies = new LinkedHashSet<>();

    TeamImpl(String id, TeamTypeEnum type, String creator, String name) {
        this.id = id;
        this.type = type;
        this.creator = creator;
        this.name = name;
        members.add(creator);
    }

    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public String getIcon() { return icon; }
    @Override public String getIntroduce() { return introduce; }
    @Override public String getCreator() { return creator; }
    @Override public TeamTypeEnum getType() { return type; }
    @Override public int getMemberCount() { synchronized (NimServer.LOCK) { return members.size(); } }

    @Override
    public boolean isMyTeam() {
        synchronized (NimServer.LOCK) {
            return valid && members.contains(NimServer.currentAccount());
        }
    }
}
