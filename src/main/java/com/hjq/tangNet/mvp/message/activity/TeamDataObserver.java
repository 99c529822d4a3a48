/*
 * Reloads the team list adapter with load(true) whenever teams are updated or one is removed. The
 * changed teams passed in are not inspected.
 */
package com.hjq.tangNet.mvp.message.activity;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

class TeamDataObserver implements TeamDataChangedObserver {
    final TeamListActivity activity;

    TeamDataObserver(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        this.activity.adapter.load(true);
    }

    @Override
    public void onRemoveTeam(Team team) {
        this.activity.adapter.load(true);
    }
}
