// Part of the backend replacement (see Backend.java): joining a circle's team from its scanned QR code.
// The team is the IM team the code names (tid, owned by owner); the server adds the member as its owner.
package backend;

import com.netease.nimlib.server.NimServer;

public final class QrEndpoints {

    public static final int TEAM_NOT_FOUND = 40401;
    public static final int ALREADY_MEMBER = 40901;
    public static final int NO_USER = 40402;

    private QrEndpoints() {
    }

    public static void register() {
        Backend.route("api/resources/post_join_team.html", call -> {
            String uid = call.param("self_uid");
            if (AccountEndpoints.user(uid) == null) {
                throw new Backend.Fail(NO_USER, "用户不存在");
            }
            switch (NimServer.addTeamMember(call.param("tid"), call.param("owner"), uid)) {
                case NimServer.OK:
                    return "{\"message\":\"加入成功\"}"; // JoinTeamObserver reads data as JSON with a message
                case NimServer.ALREADY_MEMBER:
                    throw new Backend.Fail(ALREADY_MEMBER, "你已经是该群成员");
                case NimServer.NOT_FOUND:
                    throw new Backend.Fail(NO_USER, "用户不存在");
                default:
                    throw new Backend.Fail(TEAM_NOT_FOUND, "该群不存在");
            }
        });
    }
}
