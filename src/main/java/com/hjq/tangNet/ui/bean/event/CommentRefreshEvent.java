package com.hjq.tangNet.ui.bean.event;

/**
 * Posted when a shop review was sent; the shop page reloads.
 */
public class CommentRefreshEvent {
}
