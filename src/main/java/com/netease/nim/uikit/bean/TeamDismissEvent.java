package com.netease.nim.uikit.bean;

/**
 * The owner asked to dismiss a team from its chat; HomeActivity.dismissTeam does it.
 */
public class TeamDismissEvent {
    private final String teamId;

    public TeamDismissEvent(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }
}
