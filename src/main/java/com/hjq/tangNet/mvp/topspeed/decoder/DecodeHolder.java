/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.hjq.tangNet.mvp.topspeed.decoder;

class DecodeHolder {
}
