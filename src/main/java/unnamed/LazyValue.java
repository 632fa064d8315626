/*
 * Runs its supplier on the first getValue and keeps the result, null included, for every later
 * read. It is synchronized, so concurrent first reads run the supplier once.
 */
package unnamed;

import java.util.function.Supplier;

/** A value computed once, when it is first read. */
public final class LazyValue {
    private Supplier<Object> initializer;
    private Object value;

    public LazyValue(Supplier<Object> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
