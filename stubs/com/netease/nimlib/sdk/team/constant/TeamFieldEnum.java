// Stand-in for the NetEase NIM SDK (not served): team fields given when creating a team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON, Introduce
}
