package app.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {

    private static final AtomicInteger counter = new AtomicInteger(1);

    /**
     * @return next unique ID, starting from 1
     */
    public static int next() {

        // Atomic, so concurrent callers get distinct IDs; it wraps negative past
        // Integer.MAX_VALUE.
        return counter.getAndIncrement();
    }
}
