/*
 * Maps item view types to layout ids. A subclass's resolveType picks each item's type, and getType
 * returns the layout for it. Layouts are registered either by array position or as explicit pairs,
 * and mixing both on one instance throws.
 */
package ui.multitype;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * 多样式条目：按类型登记并获取对应的值（数组登记与单个登记两种方式不可混用）
 */
public abstract class ViewTypeRegistry<T> {

    /**
     * getItemType returns this for a null item.
     */
    private static final int NULL_TYPE = -255;

    private boolean usesArray;
    private boolean usesPair;
    private SparseIntArray types;

    public ViewTypeRegistry(SparseIntArray types) {
        this.types = types;
    }

    private void putType(int type, @LayoutRes int layout) {
        if (types == null) {
            types = new SparseIntArray();
        }
        this.types.put(type, layout);
    }

    /**
     * 获取列表中 position 处条目的类型，由子类的 {@link #resolveType(Object)} 决定；
     * 条目为 null 时返回 NULL_TYPE
     */
    public final int getItemType(List<T> items, int position) {
        T item = items.get(position);
        if (item != null) {
            return resolveType(item);
        } else {
            return NULL_TYPE;
        }
    }

    protected abstract int resolveType(T item);

    public ViewTypeRegistry() {
    }

    /**
     * Returns -404 for a view type with no registered layout.
     */
    public final int getType(int viewType) {
        return types.get(viewType, -404);
    }

    /**
     * Array index becomes the type, so registerTypes(a, b) stores 0→a and 1→b. A repeat call
     * starts again at 0 and overwrites.
     */
    public ViewTypeRegistry registerTypes(@LayoutRes int... types) {
        usesArray = true;
        checkMode(usesPair);
        for (int i = 0; i < types.length; i++) {
            putType(i, types[i]);
        }
        return this;
    }

    public ViewTypeRegistry registerType(int type, @LayoutRes int layout) {
        usesPair = true;
        checkMode(usesArray);
        putType(type, layout);
        return this;
    }

    private void checkMode(boolean otherModeUsed) {
        if (otherModeUsed) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

}
