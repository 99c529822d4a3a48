package com.hjq.tangNet.ui.bean.event;

/**
 * Posted when the video list changed (a video published or deleted); the recommend feed reloads.
 */
public class RefreshEvent {
}
