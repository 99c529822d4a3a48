package com.netease.nim.uikit.coustome.team;

import java.util.ArrayList;

/**
 * Friends picked in the contact selector for a new advanced team; ChatHelper.createTeam creates it.
 */
public class CreateTeamEvent {
    private final ArrayList<String> accounts;

    public CreateTeamEvent(ArrayList<String> accounts) {
        this.accounts = accounts;
    }

    public ArrayList<String> getAccounts() {
        return accounts;
    }
}
