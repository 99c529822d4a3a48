/*
 * Fills each BindField-annotated field of a presenter with a new instance of the field's declared
 * type and keeps the instances until release. inject must run before release, because release
 * clears the list that inject creates.
 */
package com.hjq.tangNet.mvp.injection;

import com.hjq.tangNet.mvp.BindField;
import com.hjq.tangNet.mvp.ValueHolder;
import com.hjq.tangNet.mvp.MvpPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ModuleInjector implements Injectable {
    private List<ValueHolder> modules;
    private MvpPresenter host;

    public ModuleInjector(MvpPresenter host) {
        this.host = host;
    }

    @Override
    public void inject() {
        modules = new ArrayList<>();
        // Only fields declared on the host's own class are scanned, not inherited ones.
        Field[] declaredFields = host.getClass().getDeclaredFields();
        for (Field declaredField : declaredFields) {
            BindField annotation = declaredField.getAnnotation(BindField.class);
            if (null != annotation) {
                try {
                    // 为带注解的字段创建实例并注入宿主
                    ValueHolder module = (ValueHolder) declaredField.getType().newInstance();
                    declaredField.setAccessible(true);
                    declaredField.set(host, module);
                    modules.add(module);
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
        // host is also cleared, so the injector cannot inject again after release.
        modules.clear();
        modules = null;
        host = null;
    }
}
