/*
 * Carries one boolean toggle flag in a public field, false by default.
 */
package com.hjq.tangNet.bean;

public class ToggleBean {
    public boolean toggle;
}
