/*
 * Wraps the function that ComposeHost applies to build a screen's view; only block is kept.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.function.Function;

/** A screen's body: builds its views. The key and the tracking flag only name the body. */
public final class ComposableLambda {
    final Function<Context, View> block;

    public ComposableLambda(int key, boolean tracked, Function<Context, View> block) {
        this.block = block;
    }
}
