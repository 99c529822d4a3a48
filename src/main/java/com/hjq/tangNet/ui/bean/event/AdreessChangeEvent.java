package com.hjq.tangNet.ui.bean.event;

/**
 * Posted after the location or hometown is saved; the address screens close and the edit screen
 * re-reads the session user.
 */
public class AdreessChangeEvent {
}
