// Stand-in for the NetEase NIM UIKit (never published): hands the SDK's team updates and removals to the registered observers.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> observers = new ArrayList<>();

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /**
     * Observers are called on whichever thread delivers the SDK event. The UIKit's version instead
     * posts each notification to the main thread through a Handler.
     */
    public synchronized void notifyTeamDataUpdate(List<Team> teams) {
        for (TeamDataChangedObserver o : new ArrayList<>(observers)) o.onUpdateTeams(teams);
    }

    public synchronized void notifyTeamDataRemove(Team team) {
        for (TeamDataChangedObserver o : new ArrayList<>(observers)) o.onRemoveTeam(team);
    }
}
