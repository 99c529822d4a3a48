// Stand-in for the NetEase NIM SDK (not served): team kinds (Normal: members join when invited; Advanced: invitees must accept).
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
