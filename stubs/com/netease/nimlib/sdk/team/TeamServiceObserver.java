// Stand-in for the NetEase NIM SDK (not served): observers of this client's teams.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.server.NimServer;

import java.util.List;

public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        NimServer.teamUpdates.register(observer, register);
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        NimServer.teamRemovals.register(observer, register);
    }
}
