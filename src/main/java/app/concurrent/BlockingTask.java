package app.concurrent;

import android.os.Handler;
import android.os.SystemClock;

public final class BlockingTask implements Runnable {

    private final Runnable task;
    private boolean finished;

    public BlockingTask(Runnable task) {

        this.task = task;
    }

    @Override
    public void run() {

        // The flag and wake-up sit in finally so a waiter is released even if the task throws.
        try {
            task.run();
        } finally {
            synchronized (this) {
                finished = true;
                this.notifyAll();
            }
        }
    }

    /**
     * Posts this task to the handler and blocks until it has run.
     * A timeout of zero or less waits without limit.
     *
     * @return false if posting failed or the timeout elapsed first
     */
    public boolean postAndWait(Handler threadHandler, long timeoutMillis) {

        // A rejected post means the task will never run, so waiting would hang.
        if (!threadHandler.post(this)) {
            return false;
        }

        synchronized (this) {
            if (timeoutMillis > 0L) {
                // The time left is recomputed from an uptime deadline because wait can return
                // early.
                long timeoutExpirationTime = SystemClock.uptimeMillis() + timeoutMillis;

                while (!finished) {
                    timeoutMillis = timeoutExpirationTime - SystemClock.uptimeMillis();
                    if (timeoutMillis <= 0L) {
                        return false;
                    }

                    try {
                        // Interrupts are ignored and waiting continues.
                        this.wait(timeoutMillis);
                    } catch (InterruptedException ignored) {
                    }
                }

            } else {
                while (!finished) {
                    try {
                        this.wait();
                    } catch (InterruptedException ignored) {
                    }
                }

            }
        }
        return true;
    }
}
