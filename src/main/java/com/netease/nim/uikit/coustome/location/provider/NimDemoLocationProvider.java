package com.netease.nim.uikit.coustome.location.provider;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * 位置消息的定位提供者（应用未发送位置消息）
 */
public class NimDemoLocationProvider implements LocationProvider {
}
