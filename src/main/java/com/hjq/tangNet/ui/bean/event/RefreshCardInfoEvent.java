package com.hjq.tangNet.ui.bean.event;

/**
 * Posted when my card's data changed; the "my card" page reloads.
 */
public class RefreshCardInfoEvent {
}
