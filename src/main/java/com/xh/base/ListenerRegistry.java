package com.xh.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners the app registers at start.
 */
public class ListenerRegistry {
    private static final List<Object> listeners = new ArrayList<>();

    public static void register(Object listener) {
        listeners.add(listener);
    }
}
