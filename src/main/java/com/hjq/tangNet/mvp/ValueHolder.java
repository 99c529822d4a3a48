/*
 * Mutable single-value box; it is abstract, so it is used through a subclass.
 */
package com.hjq.tangNet.mvp;

/**
 * @描述: 值容器
 */
public abstract class ValueHolder<L> {

    private L value;

    public void setValue(L value) {
        this.value = value;
    }

    public L getValue() {
        return value;
    }
}
