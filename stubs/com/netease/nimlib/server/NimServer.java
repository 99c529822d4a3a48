// Part of the NetEase NIM SDK stand-in (not served): the IM cloud, in process. It keeps the accounts
// and their tokens, each account's message store, recent contacts and unread counts, friends, black
// list, system messages and the teams, and tells this client's observers what reaches its account.
// Other code (the backend replacement, tests) registers IM accounts and acts for peers through the
// public static methods below.
package com.netease.nimlib.server;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the whole IM cloud in static in-memory maps, so accounts, messages and teams last only
 * until reset() or the process ends, whereas the NIM cloud keeps them on its servers. One account
 * at a time, current, is this device's client: the session methods act for it and the observer
 * lists are told what reaches it, while peers act through the methods that name their account.
 * Results come back at once as NimServer codes on the calling thread, and most client queries give
 * an empty list, zero or nothing when no one is logged in.
 */
public final class NimServer {
    /** Result codes, as the NIM server gives them. */
    public static final int OK = 200;
    public static final int AUTH_FAILED = 302;
    public static final int NOT_FOUND = 404;
    public static final int PARAM_ERROR = 414;
    public static final int INVALID = 509;
    public static final int NO_PERMISSION = 802;
    public static final int TEAM_NOT_FOUND = 803;
    public static final int NOT_TEAM_MEMBER = 804;
    public static final int ALREADY_MEMBER = 809;
    public static final int NOT_LOGGED_IN = 1000;
    public static final int IN_BLACK_LIST = 7101;

    /**
     * Guards all the static state; the methods that touch accounts, teams or the session take it,
     * and the private helpers store, addSystemMessage, newTeam and notifyTeamUpdate rely on their
     * callers already holding it.
     */
    static final Object LOCK = new Object();

    private static final class Account {
        String token;
        String name;
        String avatar;
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final Set<String> friendRequestsFrom = new LinkedHashSet<>();
        /**
         * messages is the account's device-side store and serverHistory its cloud history: send
         * adds to serverHistory only when the config allows history, received copies never go
         * there, and the two clear methods empty each list separately.
         */
        final List<MessageImpl> messages = new ArrayList<>();
        final List<MessageImpl> serverHistory = new ArrayList<>();
        final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
        /** Newest first. */
        final List<SystemMessage> systemMessages = new ArrayList<>();
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    /**
     * reset() does not rewind these counters, so after a reset the next team id is not 100001
     * again and system message ids keep growing.
     */
    private static long nextSystemMessageId = 1;
    private static long nextTeamId = 100001;

    // this client's session
    private static String current;
    private static String chattingId;
    private static SessionTypeEnum chattingType;
    private static boolean notificationOn;
    private static Context context;
    private static SDKOptions options;
    private static MsgAttachmentParser attachmentParser;

    public static final ObserverList<StatusCode> onlineStatus = new ObserverList<>();
    public static final ObserverList<List<IMMessage>> receivedMessages = new ObserverList<>();
    public static final ObserverList<List<RecentContact>> recentContacts = new ObserverList<>();
    public static final ObserverList<IMMessage> messageStatus = new ObserverList<>();
    public static final ObserverList<SystemMessage> systemMessages = new ObserverList<>();
    public static final ObserverList<Integer> systemUnread = new ObserverList<>();
    public static final ObserverList<List<Team>> teamUpdates = new ObserverList<>();
    public static final ObserverList<Team> teamRemovals = new ObserverList<>();
    public static final ObserverList<CustomNotification> customNotifications = new ObserverList<>();

    private NimServer() {
    }

    // ---------------------------------------------------------------- API for other code

    /** Creates the IM account, or gives an existing one a new token. */
    public static void registerAccount(String account, String token) {
        registerAccount(account, token, null, null);
    }

    /** Creates the IM account with its profile, or updates an existing one (null keeps the old value). */
    public static void registerAccount(String account, String token, String name, String avatar) {
        synchronized (LOCK) {
            Account a = accounts.get(account);
            if (a == null) {
                a = new Account();
                accounts.put(account, a);
            }
            a.token = token;
            if (name != null) a.name = name;
            if (avatar != null) a.avatar = avatar;
        }
    }

    public static boolean isRegistered(String account) {
        synchronized (LOCK) {
            return accounts.containsKey(account);
        }
    }

    /** A peer sends a text to a session (P2P: an account; Team: a team id). Returns the result code. */
    public static int sendText(String from, String sessionId, SessionTypeEnum type, String text) {
        return send(new MessageImpl(sessionId, type, from, MsgTypeEnum.text, text, null));
    }

    /** A peer sends a custom message (a card, a video...). Returns the result code. */
    public static int sendCustom(String from, String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        return send(new MessageImpl(sessionId, type, from, MsgTypeEnum.custom, content, attachment));
    }

    /** A peer asks {@code to} to become friends; {@code to} gets an AddFriend system message. */
    public static int requestFriend(String from, String to, String postscript) {
        synchronized (LOCK) {
            Account target = accounts.get(to);
            if (target == null || !accounts.containsKey(from)) return NOT_FOUND;
            if (target.blackList.contains(from)) return IN_BLACK_LIST;
            target.friendRequestsFrom.add(from);
            addSystemMessage(to, SystemMessageType.AddFriend, from, to, postscript,
                    new AddFriendNotify(from, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, postscript));
            return OK;
        }
    }

    /** Makes two accounts friends at once (seeding). */
    public static int makeFriends(String a, String b) {
        synchronized (LOCK) {
            Account x = accounts.get(a), y = accounts.get(b);
            if (x == null || y == null) return NOT_FOUND;
            x.friends.add(b);
            y.friends.add(a);
            return OK;
        }
    }

    /** Creates a team whose members join at once (seeding). Returns its id, or null when the owner is unknown. */
    public static String createTeam(String owner, String name, TeamTypeEnum type, List<String> members) {
        synchronized (LOCK) {
            if (!accounts.containsKey(owner)) return null;
            TeamImpl t = newTeam(owner, type, name);
            for (String m : members) {
                if (accounts.containsKey(m)) t.members.add(m);
            }
            notifyTeamUpdate(t);
            return t.id;
        }
    }

    /** The app's server changes a team's name and introduction (its members are told of the update). */
    public static int updateTeamInfo(String teamId, String name, String introduce) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid) return TEAM_NOT_FOUND;
            t.name = name;
            t.introduce = introduce;
            notifyTeamUpdate(t);
            return OK;
        }
    }

    /** A team member invites {@code invitee}, who gets a TeamInvite system message. */
    public static int inviteToTeam(String teamId, String inviter, String invitee) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid) return TEAM_NOT_FOUND;
            if (!t.members.contains(inviter)) return NOT_TEAM_MEMBER;
            if (!accounts.containsKey(invitee)) return NOT_FOUND;
            if (t.members.contains(invitee)) return ALREADY_MEMBER;
            t.invites.put(invitee, inviter);
            addSystemMessage(invitee, SystemMessageType.TeamInvite, inviter, teamId, t.name, null);
            return OK;
        }
    }

    /** The team's owner adds {@code account} at once (the server-side add, as a scanned team code does). */
    public static int addTeamMember(String teamId, String owner, String account) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid || !t.creator.equals(owner)) return TEAM_NOT_FOUND;
            if (!accounts.containsKey(account)) return NOT_FOUND;
            if (t.members.contains(account)) return ALREADY_MEMBER;
            t.members.add(account);
            notifyTeamUpdate(t);
            return OK;
        }
    }

    /** {@code account} applies to join a team; its owner gets an ApplyJoinTeam system message. */
    public static int applyJoinTeam(String account, String teamId, String postscript) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid) return TEAM_NOT_FOUND;
            if (!accounts.containsKey(account)) return NOT_FOUND;
            if (t.members.contains(account)) return ALREADY_MEMBER;
            t.applies.add(account);
            addSystemMessage(t.creator, SystemMessageType.ApplyJoinTeam, account, teamId, postscript, null);
            return OK;
        }
    }

    /** Messages of a session as {@code account}'s store holds them, oldest first. */
    public static List<IMMessage> messagesOf(String account, String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            List<IMMessage> out = new ArrayList<>();
            Account a = accounts.get(account);
            if (a == null) return out;
            for (MessageImpl m : a.messages) {
                if (m.sessionId.equals(sessionId) && m.sessionType == type) out.add(m);
            }
            return out;
        }
    }

    /** Forgets every account, team and the client session. */
    public static void reset() {
        synchronized (LOCK) {
            accounts.clear();
            teams.clear();
            current = null;
            chattingId = null;
            chattingType = null;
        }
    }

    // ---------------------------------------------------------------- the client session (SDK side)

    public static void init(Context ctx, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = sdkOptions;
    }

    public static String currentAccount() {
        synchronized (LOCK) {
            return current;
        }
    }

    /**
     * Compares the token with the one given to registerAccount and switches the client at once,
     * with no asynchronous network login as in the SDK; a failed attempt leaves the previous
     * session in place.
     */
    public static int login(String account, String token) {
        synchronized (LOCK) {
            Account a = account == null ? null : accounts.get(account);
            if (a == null || a.token == null || !a.token.equals(token)) {
                return AUTH_FAILED;
            }
            current = account;
            chattingId = null;
        }
        onlineStatus.notify(StatusCode.LOGINED);
        return OK;
    }

    public static void logout() {
        synchronized (LOCK) {
            current = null;
            chattingId = null;
        }
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void setAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /**
     * Messages that arrive in the open session are stored without raising its unread count or
     * posting a status-bar notice, and opening a session clears the unread count it already has.
     */
    public static void setChatting(String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            chattingId = sessionId;
            chattingType = type;
            if (current != null && sessionId != null) clearUnread(sessionId, type);
        }
    }

    // ---------------------------------------------------------------- messages

    /** Sends a message from its from-account: stores it, delivers copies, updates recent contacts. */
    public static int send(MessageImpl msg) {
        synchronized (LOCK) {
            Account sender = accounts.get(msg.fromAccount);
            if (sender == null) return fail(msg, NOT_FOUND);
            List<String> receivers = new ArrayList<>();
            if (msg.sessionType == SessionTypeEnum.P2P) {
                Account r = accounts.get(msg.sessionId);
                if (r == null) return fail(msg, NOT_FOUND);
                if (r.blackList.contains(msg.fromAccount)) return fail(msg, IN_BLACK_LIST);
                receivers.add(msg.sessionId);
            } else if (msg.sessionType == SessionTypeEnum.Team) {
                TeamImpl t = teams.get(msg.sessionId);
                if (t == null || !t.valid) return fail(msg, TEAM_NOT_FOUND);
                if (!t.members.contains(msg.fromAccount)) return fail(msg, NOT_TEAM_MEMBER);
                receivers.addAll(t.members);
                receivers.remove(msg.fromAccount);
            } else {
                return fail(msg, PARAM_ERROR);
            }
            msg.status = MsgStatusEnum.success;
            RecentContactImpl own = store(sender, msg, false);
            if (msg.config == null || msg.config.enableHistory) sender.serverHistory.add(msg);
            if (msg.fromAccount.equals(current)) {
                messageStatus.notify(msg);
                recentContacts.notify(Collections.singletonList(own));
            }
            for (String to : receivers) {
                Account r = accounts.get(to);
                String session = msg.sessionType == SessionTypeEnum.P2P ? msg.fromAccount : msg.sessionId;
                // Each copy's attachment is rebuilt by the registered parser from its JSON; with
                // no parser, or when the parser returns null, the sender's attachment object is
                // shared.
                MessageImpl copy = msg.receivedCopy(session, reparse(msg.attachment));
                boolean isClient = to.equals(current);
                boolean read = isClient && session.equals(chattingId) && msg.sessionType == chattingType;
                RecentContactImpl rc = store(r, copy, copy.countsUnread() && !read);
                if (isClient) {
                    receivedMessages.notify(Collections.singletonList(copy));
                    recentContacts.notify(Collections.singletonList(rc));
                    if (!read) showInStatusBar(copy);
                }
            }
            return OK;
        }
    }

    /** A passthrough notification to an account (from the app server, not stored); reaches this client if logged in as it. */
    public static void sendCustomNotification(String from, String to, String content) {
        synchronized (LOCK) {
            if (to.equals(current)) customNotifications.notify(new CustomNotification(from, to, content));
        }
    }

    /** Stores a message in the client's own store only (tips); tells the observers when {@code notify}. */
    public static int saveLocal(MessageImpl msg, boolean notify) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return NOT_LOGGED_IN;
            RecentContactImpl rc = store(a, msg, msg.countsUnread());
            if (notify) {
                receivedMessages.notify(Collections.singletonList(msg));
                recentContacts.notify(Collections.singletonList(rc));
            }
            return OK;
        }
    }

    public static List<IMMessage> messagesByUuid(List<String> uuids) {
        synchronized (LOCK) {
            List<IMMessage> out = new ArrayList<>();
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return out;
            for (MessageImpl m : a.messages) {
                if (uuids.contains(m.uuid)) out.add(m);
            }
            return out;
        }
    }

    public static void clearLocalHistory(String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return;
            removeSession(a.messages, sessionId, type);
        }
    }

    public static void clearServerHistory(String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return;
            removeSession(a.serverHistory, sessionId, type);
        }
    }

    public static List<RecentContact> recentsOfClient() {
        synchronized (LOCK) {
            List<RecentContact> out = new ArrayList<>();
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return out;
            out.addAll(a.recents.values());
            Collections.sort(out, (x, y) -> Long.compare(y.getTime(), x.getTime()));
            return out;
        }
    }

    public static void clearUnread(String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            RecentContactImpl rc = a == null ? null : a.recents.get(key(sessionId, type));
            if (rc == null || rc.unreadCount == 0) return;
            rc.unreadCount = 0;
            recentContacts.notify(Collections.singletonList(rc));
        }
    }

    public static void deleteRecent(String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a != null) a.recents.remove(key(sessionId, type));
        }
    }

    public static int totalUnread() {
        synchronized (LOCK) {
            int n = 0;
            for (RecentContact rc : recentsOfClient()) n += rc.getUnreadCount();
            return n;
        }
    }

    /**
     * Re-inserts the session's recent contact so the insertion-ordered map ends with the latest
     * session, points it at m and adds one unread when asked; a message already held is not added
     * to the list twice.
     */
    private static RecentContactImpl store(Account a, MessageImpl m, boolean unread) {
        if (!a.messages.contains(m)) a.messages.add(m);
        String k = key(m.sessionId, m.sessionType);
        RecentContactImpl rc = a.recents.remove(k);
        if (rc == null) rc = new RecentContactImpl(m.sessionId, m.sessionType);
        a.recents.put(k, rc);
        rc.last = m;
        if (unread) rc.unreadCount++;
        return rc;
    }

    private static int fail(MessageImpl msg, int code) {
        msg.status = MsgStatusEnum.fail;
        return code;
    }

    private static MsgAttachment reparse(MsgAttachment attachment) {
        if (attachment == null || attachmentParser == null) return attachment;
        MsgAttachment parsed = attachmentParser.parse(attachment.toJson(false));
        return parsed != null ? parsed : attachment;
    }

    private static void removeSession(List<MessageImpl> list, String sessionId, SessionTypeEnum type) {
        for (int i = list.size() - 1; i >= 0; i--) {
            MessageImpl m = list.get(i);
            if (m.sessionId.equals(sessionId) && m.sessionType == type) list.remove(i);
        }
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** Shows a received message in the status bar while notifications are on, opening the entrance activity. */
    private static void showInStatusBar(MessageImpl m) {
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (!notificationOn || context == null || config == null || config.notificationEntrance == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        android.app.Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            b = new android.app.Notification.Builder(context, "nim_message");
        } else {
            b = new android.app.Notification.Builder(context);
        }
        Intent intent = new Intent(context, config.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(m)));
        Account from = accounts.get(m.fromAccount);
        b.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(from != null && from.name != null ? from.name : m.fromAccount)
                .setContentText(m.content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        // Using the session id's hash as the notification id makes each new message of a session
        // replace that session's previous notice.
        nm.notify(m.sessionId.hashCode(), b.build());
    }

    // ---------------------------------------------------------------- users and friends

    public static NimUserInfo userInfo(String account) {
        synchronized (LOCK) {
            Account a = accounts.get(account);
            return a == null ? null : new UserInfoImpl(account, a.name, a.avatar);
        }
    }

    public static List<String> friendsOfClient() {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.friends);
        }
    }

    public static List<String> blackListOfClient() {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.blackList);
        }
    }

    public static int setBlackListed(String account, boolean black) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return NOT_LOGGED_IN;
            if (!accounts.containsKey(account)) return NOT_FOUND;
            if (black) a.blackList.add(account);
            else a.blackList.remove(account);
            return OK;
        }
    }

    public static int ackFriendRequest(String from, boolean agree) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return NOT_LOGGED_IN;
            if (!a.friendRequestsFrom.remove(from)) return INVALID;
            if (agree) makeFriends(current, from);
            addSystemMessage(from, SystemMessageType.AddFriend, current, from, null, new AddFriendNotify(current,
                    agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND, null));
            return OK;
        }
    }

    // ---------------------------------------------------------------- system messages

    private static void addSystemMessage(String to, SystemMessageType type, String from, String targetId, String content, Object attach) {
        Account a = accounts.get(to);
        if (a == null) return;
        SystemMessage m = new SystemMessage(nextSystemMessageId++, type, from, targetId, content, attach, System.currentTimeMillis());
        // Inserted at the front to keep the list newest first; a target account that is not
        // registered drops the message silently, and only the client account is told.
        a.systemMessages.add(0, m);
        if (to.equals(current)) {
            systemMessages.notify(m);
            systemUnread.notify(unreadSystemCount(a));
        }
    }

    private static int unreadSystemCount(Account a) {
        int n = 0;
        for (SystemMessage m : a.systemMessages) if (m.isUnread()) n++;
        return n;
    }

    public static List<SystemMessage> systemMessagesOfClient(int offset, int limit) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            List<SystemMessage> out = new ArrayList<>();
            if (a == null) return out;
            // With four messages, offset 2 and limit 3 give the messages at 2 and 3; an offset
            // past the end gives an empty list.
            for (int i = offset; i < a.systemMessages.size() && out.size() < limit; i++) out.add(a.systemMessages.get(i));
            return out;
        }
    }

    public static int systemUnreadOfClient() {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            return a == null ? 0 : unreadSystemCount(a);
        }
    }

    public static void resetSystemUnread() {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return;
            for (SystemMessage m : a.systemMessages) m.setUnread(false);
            systemUnread.notify(0);
        }
    }

    public static void setSystemMessageStatus(long id, SystemMessageStatus status) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return;
            for (SystemMessage m : a.systemMessages) if (m.getMessageId() == id) m.setStatus(status);
        }
    }

    public static void deleteSystemMessage(long id) {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return;
            for (int i = a.systemMessages.size() - 1; i >= 0; i--) {
                if (a.systemMessages.get(i).getMessageId() == id) a.systemMessages.remove(i);
            }
            systemUnread.notify(unreadSystemCount(a));
        }
    }

    public static void clearSystemMessages() {
        synchronized (LOCK) {
            Account a = current == null ? null : accounts.get(current);
            if (a == null) return;
            a.systemMessages.clear();
            systemUnread.notify(0);
        }
    }

    // ---------------------------------------------------------------- teams

    private static TeamImpl newTeam(String owner, TeamTypeEnum type, String name) {
        TeamImpl t = new TeamImpl(String.valueOf(nextTeamId++), type, owner, name);
        teams.put(t.id, t);
        return t;
    }

    private static void notifyTeamUpdate(TeamImpl t) {
        if (current != null && t.members.contains(current)) {
            teamUpdates.notify(Collections.singletonList(t));
        }
    }

    /** The client creates a team: Normal teams take the members at once, Advanced ones invite them. */
    public static CreateTeamResult createTeamByClient(String name, TeamTypeEnum type, String postscript, List<String> members) {
        synchronized (LOCK) {
            if (current == null) return null;
            TeamImpl t = newTeam(current, type, name);
            List<String> failed = new ArrayList<>();
            for (String m : members) {
                if (!accounts.containsKey(m)) {
                    failed.add(m);
                } else if (type == TeamTypeEnum.Normal) {
                    t.members.add(m);
                } else if (!m.equals(current)) {
                    t.invites.put(m, current);
                    addSystemMessage(m, SystemMessageType.TeamInvite, current, t.id, postscript, null);
                }
            }
            notifyTeamUpdate(t);
            return new CreateTeamResult(t, failed);
        }
    }

    public static int dismissTeam(String teamId) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid) return TEAM_NOT_FOUND;
            if (!t.creator.equals(current)) return NO_PERMISSION;
            // The team is only marked invalid, so team() still returns it while teamsOfClient,
            // send and the invite, apply and member-change methods treat it as gone.
            t.valid = false;
            teamRemovals.notify(t);
            return OK;
        }
    }

    public static int answerInvite(String teamId, String inviter, boolean accept) {
        synchronized (LOCK) {
            if (current == null) return NOT_LOGGED_IN;
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid) return TEAM_NOT_FOUND;
            // Invites are keyed by invitee alone, so a later invite replaces the earlier inviter,
            // and the inviter argument only addresses the decline message.
            if (t.invites.remove(current) == null) return INVALID;
            if (accept) {
                t.members.add(current);
                notifyTeamUpdate(t);
            } else {
                addSystemMessage(inviter, SystemMessageType.DeclineTeamInvite, current, teamId, null, null);
            }
            return OK;
        }
    }

    public static int answerApply(String teamId, String account, boolean pass) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid) return TEAM_NOT_FOUND;
            if (!t.creator.equals(current)) return NO_PERMISSION;
            if (!t.applies.remove(account)) return INVALID;
            if (pass) {
                t.members.add(account);
                notifyTeamUpdate(t);
            } else {
                addSystemMessage(account, SystemMessageType.RejectTeamApply, current, teamId, null, null);
            }
            return OK;
        }
    }

    public static int removeMember(String teamId, String account) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            if (t == null || !t.valid) return TEAM_NOT_FOUND;
            if (!t.creator.equals(current) || account.equals(current)) return NO_PERMISSION;
            if (!t.members.remove(account)) return NOT_TEAM_MEMBER;
            notifyTeamUpdate(t);
            return OK;
        }
    }

    public static List<Team> teamsOfClient() {
        synchronized (LOCK) {
            List<Team> out = new ArrayList<>();
            for (TeamImpl t : teams.values()) {
                if (t.valid && current != null && t.members.contains(current)) out.add(t);
            }
            return out;
        }
    }

    public static Team team(String teamId) {
        synchronized (LOCK) {
            return teams.get(teamId);
        }
    }

    public static List<String> teamMembers(String teamId) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(teamId);
            return t == null ? new ArrayList<>() : new ArrayList<>(t.members);
        }
    }
}
