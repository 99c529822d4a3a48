/*
 * Base adapter for TagLayout: subclasses supply the item count and build each item view, and
 * observers registered here are told of data changes whenever notifyDataSetChanged runs.
 */
package com.hjq.tangNet.widget;

import android.database.Observable;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagAdapter {
    private final DataObservable observable = new DataObservable();

    public void registerDataSetObserver(TagLayout.AdapterDataObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(TagLayout.AdapterDataObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.dispatchChanged();
    }

    public abstract int getItemCount();

    public abstract View createItemView(int index, ViewGroup parent);

    /**
     * TagAdapter Observable
     */
    static class DataObservable extends Observable<TagLayout.AdapterDataObserver> {
        void dispatchChanged() {
            // Walks observers from last registered to first, so an observer that unregisters
            // itself inside onChanged does not cause the next one to be skipped.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                TagLayout.AdapterDataObserver observer = mObservers.get(i);
                observer.onChanged();
            }
        }
    }
}
