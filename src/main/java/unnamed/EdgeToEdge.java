/*
 * Turns off the window's own fitting to the system bars and clears both bars' colours;
 * ComposeHost's root then keeps the content inside the bars itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/** Lets a screen's window draw behind transparent system bars. */
public final class EdgeToEdge {
    public static void enable(Activity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
