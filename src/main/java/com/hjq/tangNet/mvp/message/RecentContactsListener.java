/*
 * Supplies RecentContactsFragment callbacks for the chat list: custom digest text for stickers and
 * tip messages, forwarding of the total unread count to ReminderManager, and opening a chat when a
 * row is tapped. It holds the MessageListFragment only to reach its activity.
 */
package com.hjq.tangNet.mvp.message;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.coustome.extension.StickerAttachment;
import com.netease.nim.uikit.ui.reminder.ReminderManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import com.hjq.tangNet.mvp.message.helper.ChatHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RecentContactsListener implements RecentContactsCallback {
 final MessageListFragment owner;

 RecentContactsListener(MessageListFragment owner) {
  this.owner = owner;
 }

 @Override
 public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
  if (attachment instanceof StickerAttachment) {
   return "[贴图]";
  }

  // Null for every other attachment type.
  return null;
 }

 @Override
 public String getDigestOfTipMsg(RecentContact recent) {
  String msgId = recent.getRecentMessageId();
  List<String> uuids = new ArrayList<>(1);
  uuids.add(msgId);
  // Blocking lookup of the row's latest message by its uuid; the digest is the content key of its
  // remote extension, or null if there is no message or the extension is empty.
  List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
  if (msgs != null && !msgs.isEmpty()) {
   Map<String, Object> content = msgs.get(0).getRemoteExtension();
   if (content != null && !content.isEmpty()) {
    return (String) content.get("content");
   }
  }
  return null;
 }

 @Override
 public void onRecentContactsLoaded() {

 }

 @Override
 public void onUnreadCountChange(int unreadCount) {
  ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
 }

 @Override
 public void onItemClick(RecentContact recent) {
  // P2P and team rows open a chat through ChatHelper, super-team rows only show a toast, and other
  // types do nothing.
  switch (recent.getSessionType()) {
   case P2P:
    ChatHelper.startP2PSession(owner.getActivity(), recent.getContactId());
    break;
   case Team:
    ChatHelper.startTeamSession(owner.getActivity(), recent.getContactId());
    break;
   case SUPER_TEAM:
    ToastHelper.showToast(owner.getActivity(),"超大群开发者按需实现");
    break;
   default:
    break;
  }
 }
}
