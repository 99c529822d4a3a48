/*
 * Empty public class with no fields or methods.
 */
package com.hjq.tangNet.mvp.user.posts;

public class UserPlaceholder {
}
