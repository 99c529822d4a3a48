/*
 * Empty public class with no fields, methods or behavior.
 */
package com.hjq.tangNet.mvp.publish;

public class PublishStub {
}
