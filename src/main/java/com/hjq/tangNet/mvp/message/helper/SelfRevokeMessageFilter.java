/*
 * Revoke filter that ignores revocations in the session whose id equals the logged-in account from
 * DemoCache. Revocations in every other session are handled normally.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class SelfRevokeMessageFilter implements MsgRevokeFilter {

    @Override
    public boolean shouldIgnore(IMMessage message) {
        if (DemoCache.getAccount().equals(message.getSessionId())) {
            return true;
        }

        return false;
    }
}
