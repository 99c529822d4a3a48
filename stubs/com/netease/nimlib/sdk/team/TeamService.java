// Stand-in for the NetEase NIM SDK (not served): teams of this client's account, kept by the in-process IM server.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.server.NimFuture;
import com.netease.nimlib.server.NimServer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TeamService {
    /** Normal teams take the members at once; Advanced teams send them invitations. */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        // Only Name is read; this stub ignores ICON and Introduce, which the NIM SDK sets on the
        // team.
        Serializable name = fields == null ? null : fields.get(TeamFieldEnum.Name);
        CreateTeamResult result = NimServer.createTeamByClient(name == null ? null : name.toString(), type, postscript, members);
        return result == null ? NimFuture.<CreateTeamResult>failed(NimServer.NOT_LOGGED_IN) : NimFuture.success(result);
    }

    /** Only the owner may dismiss. */
    public InvocationFuture<Void> dismissTeam(String teamId) {
        return result(NimServer.dismissTeam(teamId));
    }

    public InvocationFuture<Void> acceptInvite(String teamId, String inviter) {
        return result(NimServer.answerInvite(teamId, inviter, true));
    }

    public InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason) {
        // The reason is dropped here, unlike the NIM SDK, which sends it to the inviter.
        return result(NimServer.answerInvite(teamId, inviter, false));
    }

    public InvocationFuture<Void> passApply(String teamId, String account) {
        return result(NimServer.answerApply(teamId, account, true));
    }

    public InvocationFuture<Void> rejectApply(String teamId, String account, String reason) {
        // The reason is dropped here as well, unlike the NIM SDK.
        return result(NimServer.answerApply(teamId, account, false));
    }

    /** Only the owner may remove, and not himself. */
    public InvocationFuture<Void> removeMember(String teamId, String account) {
        return result(NimServer.removeMember(teamId, account));
    }

    public List<Team> queryTeamListBlock() {
        return NimServer.teamsOfClient();
    }

    public Team queryTeamBlock(String teamId) {
        return NimServer.team(teamId);
    }

    public int queryTeamCountByTypeBlock(TeamTypeEnum type) {
        int n = 0;
        for (Team t : NimServer.teamsOfClient()) {
            if (t.getType() == type) n++;
        }
        return n;
    }

    private static InvocationFuture<Void> result(int code) {
        return code == NimFuture.OK ? NimFuture.<Void>success(null) : NimFuture.<Void>failed(code);
    }
}
