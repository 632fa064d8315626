package unnamed;

import android.content.Context;
import android.os.Build;

/** Facts of the device that settings take their defaults from. */
public final class SystemChecks {
    public static boolean disablesColorNotifyByDefault(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }
}
