package app.concurrent;

import android.os.Looper;

/**
 * Lazily creates the shared handler for the main looper (double-checked locking).
 */
public final class MainHandlerHolder {

    /**
     * volatile keeps the unsynchronized first check from seeing a partly constructed handler.
     */
    private static volatile MainHandler instance = null;

    public static MainHandler get() {

        if (instance == null) {
            synchronized (MainHandlerHolder.class) {
                if (instance == null) {
                    instance = new MainHandler(Looper.getMainLooper());
                }
            }
        }

        return instance;
    }

}
