/*
 * Holds device checks, decided by SDK level, that preference defaults depend on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/** Facts of the device that settings take their defaults from. */
public final class SystemChecks {
    /** True before Android 12, where the system takes no theme colours from the wallpaper. */
    public static boolean disablesColorNotifyByDefault(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }
}
