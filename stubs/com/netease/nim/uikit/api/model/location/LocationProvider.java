// Stand-in for the NetEase NIM UIKit (never published): the app's location source for location messages (the UIKit has no location message here, so it asks nothing of it).
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
