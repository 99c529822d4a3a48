/*
 * Runnable that, each time it runs, shows the activity's dialog with the activity's message field
 * as it is at that moment.
 */
package com.hjq.tangNet.mvp.login;

final class LoginRefreshTask implements Runnable {

    private final LoginActivity activity;

    LoginRefreshTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showDialog(activity.message);
    }
}
