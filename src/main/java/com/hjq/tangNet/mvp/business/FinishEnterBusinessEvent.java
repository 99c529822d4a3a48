/*
 * Empty EventBus message that makes EnterBusinessActivity finish after a shop submission succeeds.
 */
package com.hjq.tangNet.mvp.business;

public class FinishEnterBusinessEvent {
}
