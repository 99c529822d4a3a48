/*
 * Lets a type report whether its user has VIP status.
 */
package com.netease.nim.uikit.business.session.actions;

public interface UserType {
    boolean isVip();
}
