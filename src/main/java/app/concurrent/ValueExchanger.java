package app.concurrent;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/**
 * An {@link java.util.concurrent.Exchanger} that does not pair threads:
 * it returns the value given to {@link #setValue} and clears it.
 */
public class ValueExchanger<V> extends Exchanger<V> {

    private V value;

    public void setValue(V value) {

        this.value = value;
    }

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) {

        // Timeout and unit are ignored, so this never blocks or times out.
        return exchange(value);
    }

    @Override
    public V exchange(V x) {

        V result;
        // Each stored value is handed out once; later calls return null until setValue runs again.
        try {
            result = value;
        } finally {
            value = null;
        }

        return result;
    }
}
