package app.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler that MainHandlerHolder shares.
 */
public final class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }
}
