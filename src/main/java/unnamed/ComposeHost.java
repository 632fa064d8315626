/*
 * Builds a screen's body into a root that fits the system bars, and reruns that same build when a
 * state read during it changes.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/** Shows a screen's body, and builds it again whenever a state that it read changes. */
public final class ComposeHost {
    public static void setContent(Activity activity, ComposableLambda content) {
        FrameLayout root = new FrameLayout(activity);
        root.setFitsSystemWindows(true);
        new Runnable() {
            @Override
            public void run() {
                // While this build runs, each MutableState.getValue registers this runnable. A
                // later setValue posts this same run, which swaps the old views for a fresh build.
                // Clearing reader afterwards keeps reads outside a build from registering.
                MutableState.reader = this;
                root.removeAllViews();
                root.addView(content.block.apply(activity));
                MutableState.reader = null;
            }
        }.run();
        activity.setContentView(root);
    }
}
