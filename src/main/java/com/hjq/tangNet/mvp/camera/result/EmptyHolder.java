/*
 * Package-private class that declares no fields, constructors or methods.
 */
package com.hjq.tangNet.mvp.camera.result;

class EmptyHolder {
}
