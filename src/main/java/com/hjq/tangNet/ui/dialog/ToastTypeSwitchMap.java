/*
 * Empty package-private class that declares no fields or methods.
 */
package com.hjq.tangNet.ui.dialog;

class ToastTypeSwitchMap {
}
