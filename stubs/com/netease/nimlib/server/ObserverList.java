// Part of the NetEase NIM SDK stand-in (not served): the observers registered for one kind of event, told on the main thread.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObserverList<T> {
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void register(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notify(final T event) {
        final List<Observer<T>> targets = new ArrayList<>(observers);
        if (targets.isEmpty()) {
            return;
        }
        NimFuture.post(() -> {
            for (Observer<T> o : targets) {
                if (observers.contains(o)) {
                    o.onEvent(event);
                }
            }
        });
    }
}
