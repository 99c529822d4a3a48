/*
 * Reports whether a class or one of its non-framework superclasses declares a @Subscribe method.
 */
package com.hjq.tangNet.common;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 *    desc   : 基类用它判断页面是否有 EventBus 订阅方法，有才注册
 */
final class EventBusHelper {

    private EventBusHelper() {}

    static boolean hasSubscriber(Class<?> cls) {
        // Declared methods cover one class only, so each superclass is checked until an android.*
        // class or the top is reached.
        for (Class<?> c = cls; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
