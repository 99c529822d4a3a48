/*
 * Empty marker type with no fields; its class alone carries the meaning.
 */
package com.hjq.tangNet.ui.bean;

public class RefreshWebViewEvent {
}
