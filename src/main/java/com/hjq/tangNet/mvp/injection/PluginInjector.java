/*
 * Creates a presenter for each BindField-annotated field of a view, stores it in that field and
 * attaches it to the view. release detaches every presenter in creation order and drops all
 * references. It follows the same reflection rules as ModuleInjector, so a field type without an
 * accessible no-argument constructor, or one that is not an MvpPresenter, ends in
 * IllegalStateException.
 */
package com.hjq.tangNet.mvp.injection;

import com.hjq.tangNet.mvp.BindField;
import com.hjq.tangNet.mvp.MvpPresenter;
import com.hjq.tangNet.mvp.MvpView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PluginInjector implements Attachable {
    private List<MvpPresenter> plugins;
    private MvpView host;

    public PluginInjector(MvpView host) {
        this.host = host;
    }

    @Override
    public void inject() {
        plugins = new ArrayList<>();
        Field[] declaredFields = host.getClass().getDeclaredFields();
        for (Field declaredField : declaredFields) {
            BindField annotation = declaredField.getAnnotation(BindField.class);
            if (null != annotation) {
                try {
                    // 为带注解的字段创建实例，注入宿主并绑定
                    MvpPresenter plugin = (MvpPresenter) declaredField.getType().newInstance();
                    declaredField.setAccessible(true);
                    declaredField.set(host, plugin);
                    // The field is assigned before attach runs, so the view already holds the
                    // presenter during attach.
                    plugin.attach(host);
                    plugins.add(plugin);
                } catch (IllegalAccessException
                        | InstantiationException
                        | ClassCastException exception) {
                    exception.printStackTrace();
                    throw new IllegalStateException("are you ok?");
                }
            }
        }
    }

    @Override
    public void release() {
        // inject must come first, because plugins is created only there.
        for (MvpPresenter plugin : plugins) {
            plugin.detach();
        }
        plugins.clear();
        plugins = null;
        host = null;
    }
}
