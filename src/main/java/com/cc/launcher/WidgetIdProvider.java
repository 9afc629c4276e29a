/*
 * Hands out increasing ids from one process-wide instance, seeded with the clock at class load.
 */
package com.cc.launcher;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives each new built-in widget an id of its own, for its settings.
 */
final class WidgetIdProvider {

    private static final WidgetIdProvider INSTANCE = new WidgetIdProvider();
    /**
     * Starts at the current time in milliseconds; the first id given out is that time plus one.
     */
    private final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    static WidgetIdProvider getInstance() {
        return INSTANCE;
    }

    long nextWidgetId() {
        // incrementAndGet is atomic, so concurrent callers never receive the same id.
        return lastId.incrementAndGet();
    }
}
