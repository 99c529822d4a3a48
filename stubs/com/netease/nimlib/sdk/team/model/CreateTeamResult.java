// Stand-in for the NetEase NIM SDK (not served): result of TeamService.createTeam.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.List;

public class CreateTeamResult implements Serializable {
    private final Team team;
    private final List<String> failedInviteAccounts;

    public CreateTeamResult(Team team, List<String> failedInviteAccounts) {
        this.team = team;
        this.failedInviteAccounts = failedInviteAccounts;
    }

    public Team getTeam() {
        return team;
    }

    public List<String> getFailedInviteAccounts() {
        return failedInviteAccounts;
    }
}
