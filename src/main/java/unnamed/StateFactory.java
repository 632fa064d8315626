/*
 * Wraps a starting value in a new MutableState.
 */
package unnamed;

/** Creates the states that the screens observe. */
public final class StateFactory {
    public static MutableState mutableStateOf(Object value) {
        return new MutableState(value);
    }
}
