/*
 * Holds a value and the rebuilds of the screens that read it. getValue records the current
 * ComposeHost build. setValue, when the value really changes, posts each recorded rebuild to the
 * main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** A value that screens read while they build; a change rebuilds, on the main thread, each screen that read it. */
public final class MutableState {
    /** The rebuild of the screen that the main thread builds now, else null. */
    static Runnable reader;

    /**
     * A copy-on-write set lets setValue iterate on any thread while the main thread adds readers,
     * and keeps one entry per rebuild however often that rebuild reads.
     */
    private final Set<Runnable> readers = new CopyOnWriteArraySet<>();
    private volatile Object value;

    MutableState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        Runnable current = reader;
        if (current != null) readers.add(current);
        return value;
    }

    public void setValue(Object newValue) {
        // Values that are equal by equals rebuild nothing, so publishing an equal list again costs
        // no rebuild.
        if (Objects.equals(value, newValue)) return;
        value = newValue;
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable rebuild : readers) main.post(rebuild);
    }
}
