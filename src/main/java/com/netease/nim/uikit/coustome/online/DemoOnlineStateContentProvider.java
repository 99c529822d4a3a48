package com.netease.nim.uikit.coustome.online;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * 在线状态文案提供者：使用默认文案
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
