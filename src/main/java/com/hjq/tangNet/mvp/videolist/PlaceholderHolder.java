/*
 * Declares an empty public class with no fields or methods.
 */
package com.hjq.tangNet.mvp.videolist;

public class PlaceholderHolder {
}
