/*
 * Runs a palette diagnostics screen. It resolves a notify-system-colors setting from preferences,
 * binds Compose content to this activity and starts palette syncs on background threads. The
 * screen content reads the four state holders. startPaletteSync raises loading and bumps
 * requestCount before each thread starts. onResume re-reads the setting and starts a new sync only
 * while neither loading nor syncInProgress is set. Static helpers turn wallpaper colors, device
 * build fields and errors into display values.
 */
package com.app.nosatmosphereeffect.activity;

import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ComposableLambda;
import unnamed.ComposeHost;
import unnamed.EdgeToEdge;
import unnamed.EmptyLists;
import unnamed.MutableState;
import unnamed.PaletteSnapshot;
import unnamed.PaletteSyncTask;
import unnamed.ScreenContent;
import unnamed.StateFactory;
import kotlin.text.StringsKt;
import unnamed.SystemChecks;
import unnamed.BaseActivity;

/** Collects palette diagnostics and shows debug info on the palette screen. */
public final class PaletteDiagnosticsActivity extends BaseActivity {
    /**
     * Latest sync id handed out. Each startPaletteSync call raises it by one, so the first sync
     * gets 1.
     */
    public int requestCount;
    /**
     * Starts as a snapshot of empty lists and nulls, so the screen can draw before any sync
     * finishes.
     */
    public final MutableState paletteColors = StateFactory.mutableStateOf(new PaletteSnapshot(
            EmptyLists.INSTANCE, EmptyLists.INSTANCE, EmptyLists.INSTANCE, null, null, EmptyLists.INSTANCE
    ));
    /**
     * startPaletteSync sets this to true, and onResume skips a new sync while it is true.
     */
    public final MutableState loading = StateFactory.mutableStateOf(Boolean.FALSE);
    /**
     * Like loading, a true value makes onResume skip starting a sync.
     */
    public final MutableState syncInProgress = StateFactory.mutableStateOf(Boolean.FALSE);
    public final MutableState notifySystemColors = StateFactory.mutableStateOf(Boolean.FALSE);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        Context context = this.getApplicationContext();
        SharedPreferences systemPrefs = context.getSharedPreferences("system_color_sync_prefs", MODE_PRIVATE);
        // Resolution order is the value in system_color_sync_prefs, then one in app_prefs, then
        // the negation of the device default check. getBoolean's default of true is never used,
        // because each branch first checks contains.
        boolean systemToggle = systemPrefs.contains("notify_system_colors") ? systemPrefs.getBoolean("notify_system_colors", true) : context.getSharedPreferences("app_prefs", MODE_PRIVATE).contains("notify_system_colors") ? context.getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("notify_system_colors", true) : !SystemChecks.disablesColorNotifyByDefault(context);
        // Copies the resolved value into system_color_sync_prefs on first run, so later reads take
        // the first branch. For example, an app_prefs value of false is stored here as false.
        if (!systemPrefs.contains("notify_system_colors")) {
            SharedPreferences.Editor editor = systemPrefs.edit();
            editor.putBoolean("notify_system_colors", systemToggle);
            editor.apply();
        }
        this.notifySystemColors.setValue(systemToggle);

        ScreenContent content = new ScreenContent(0);
        content.owner = this;
        VarHandle.storeStoreFence();
        ComposeHost.setContent(this, new ComposableLambda(-1276321840, true, content));

        // Runs after setContent, so the screen already exists when loading turns true.
        syncWithDefaults(this, 3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = this.getApplicationContext();
        SharedPreferences systemPrefs = context.getSharedPreferences("system_color_sync_prefs", MODE_PRIVATE);
        // Repeats the onCreate resolution, so a toggle changed while the activity was paused shows
        // on return.
        boolean systemToggle = systemPrefs.contains("notify_system_colors") ? systemPrefs.getBoolean("notify_system_colors", true) : (context.getSharedPreferences("app_prefs", MODE_PRIVATE).contains("notify_system_colors") ? context.getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("notify_system_colors", true) : !SystemChecks.disablesColorNotifyByDefault(context));
        if (!systemPrefs.contains("notify_system_colors")) {
            SharedPreferences.Editor editor = systemPrefs.edit();
            editor.putBoolean("notify_system_colors", systemToggle);
            editor.apply();
        }
        this.notifySystemColors.setValue(systemToggle);

        // Keeps a second background thread from starting while a sync is pending.
        if (!(Boolean) this.loading.getValue() && !(Boolean) this.syncInProgress.getValue()) {
            syncWithDefaults(this, 3);
        }
    }

    /**
     * Bit 2 of defaultsMask turns off resetSelection. With 3, (3 & 2) = 2, so resetSelection is false.
     * Initial colors are always null here.
     */
    public static void syncWithDefaults(PaletteDiagnosticsActivity activity, int defaultsMask) {
        activity.startPaletteSync(null, (defaultsMask & 2) == 0);
    }

    public final void startPaletteSync(final List<Integer> initialColors, final boolean resetSelection) {
        final int requestId = this.requestCount + 1;
        this.requestCount = requestId;
        // Set before the thread starts, so an onResume in between sees a sync in progress.
        this.loading.setValue(true);
        PaletteSyncTask task = new PaletteSyncTask(0);
        task.activity = this;
        task.initialColors = initialColors;
        task.requestId = requestId;
        task.resetSelection = resetSelection;
        // Orders the task's field stores before the new thread sees the task.
        VarHandle.storeStoreFence();
        // Each call starts its own thread, and the task carries its requestId, this activity and
        // both arguments.
        new Thread(task).start();
    }

    public static List<Integer> extractPaletteColors(WallpaperColors colors) {
        // A null input yields the shared empty list rather than a new list.
        if (colors == null) {
            return EmptyLists.INSTANCE;
        }
        // Primary is always converted, while a missing secondary or tertiary becomes null and is
        // dropped below. So the result holds one to three ARGB ints in primary, secondary,
        // tertiary order.
        Integer[] candidates = {colors.getPrimaryColor().toArgb(), colors.getSecondaryColor() != null ? Integer.valueOf(colors.getSecondaryColor().toArgb()) : null, colors.getTertiaryColor() != null ? Integer.valueOf(colors.getTertiaryColor().toArgb()) : null};
        ArrayList<Integer> result = new ArrayList<>();
        for (Integer color : candidates) {
            if (color != null) {
                result.add(color);
            }
        }
        return result;
    }

    public static String getManufacturerName() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String combined = manufacturer + " " + brand;
        final Locale locale = Locale.ROOT;
        final String lowercase = combined.toLowerCase(locale);

        // Keyword checks run in order against manufacturer plus brand in lower case, so the first
        // match wins. The last check maps any of three keywords to one name.
        if (StringsKt.contains(lowercase, "samsung", false)) {
            return "Samsung";
        }
        if (StringsKt.contains(lowercase, "nothing", false)) {
            return "Nothing";
        }
        if (StringsKt.contains(lowercase, "infinix", false)) {
            return "Infinix";
        }
        if (StringsKt.contains(lowercase, "google", false)) {
            return "Google";
        }
        if (StringsKt.contains(lowercase, "oneplus", false)) {
            return "OnePlus";
        }
        if (StringsKt.contains(lowercase, "xiaomi", false) || StringsKt.contains(lowercase, "redmi", false) || StringsKt.contains(lowercase, "poco", false)) {
            return "Xiaomi";
        }

        // The fallback uses only the trimmed manufacturer field, not the brand.
        String name = StringsKt.trim(manufacturer).toString();
        if (name.length() > 0) {
            // Title-case the first character, keeping the rest as is
            char first = name.charAt(0);
            String head;
            if (Character.isLowerCase(first)) {
                head = String.valueOf(first).toUpperCase(locale);
                // When upper-casing gives several characters, the first stays upper case and the
                // rest are lowered, except for the one listed character. A one-character result is
                // replaced by Character.toTitleCase, so "acme" becomes "Acme".
                if (head.length() > 1) {
                    if (first != '\u0149') {
                        head = head.charAt(0) + head.substring(1).toLowerCase(locale);
                    }
                } else if (head.equals(String.valueOf(first).toUpperCase(locale))) {
                    head = String.valueOf(Character.toTitleCase(first));
                }
            } else {
                head = String.valueOf(first);
            }
            name = head + name.substring(1);
        }
        // A blank manufacturer ends as "Device".
        return StringsKt.isBlank(name) ? "Device" : name;
    }

    public static String describeError(Throwable error) {
        String message = error.getMessage();
        // A blank message counts as none. An IOException with message "  " gives "IOException",
        // while one with "timeout" gives "IOException: timeout".
        if (message == null || StringsKt.isBlank(message)) {
            message = null;
        }
        return message == null ? error.getClass().getSimpleName() : error.getClass().getSimpleName() + ": " + message;
    }
}
