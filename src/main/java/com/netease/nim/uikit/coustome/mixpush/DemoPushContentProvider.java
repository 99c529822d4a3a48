package com.netease.nim.uikit.coustome.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;

/**
 * 推送文案提供者：使用默认文案
 */
public class DemoPushContentProvider implements CustomPushContentProvider {
}
