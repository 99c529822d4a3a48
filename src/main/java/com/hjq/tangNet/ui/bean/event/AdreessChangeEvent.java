package com.hjq.tangNet.ui.bean.event;

/**
 * Posted when my location or hometown was saved; the address pickers close on it.
 */
public class AdreessChangeEvent {
}
