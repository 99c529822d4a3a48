// Stand-in for the NetEase NIM UIKit (never published): what the app adds to a chat screen — input panel actions and
// title-bar menu entries.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {
    /** A title-bar entry of the chat screen. */
    public static abstract class OptionsButton {
        public String title;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;
}
