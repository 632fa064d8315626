/*
 * Robolectric driver that runs the components named in -Dcomponent, in order, in one application,
 * and prints what each does. -Droot mounts LocalDocumentsProvider over a directory, and -Dfolders
 * registers a folder picker and queues its answers. -Deffect, -Dtap and -Dslider steer the
 * screens. Each name is tried as an activity first, then as a wallpaper service. The run ends by
 * printing app_prefs and playlists, the output JobsTest matches.
 */
package com.app.nosatmosphereeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.nosatmosphereeffect.renderer.vulkan.VulkanNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.LocalDocumentsProvider;

/** The start, the host's part: runs the components of -Dcomponent in order in one app (options: README). */
@RunWith(RobolectricTestRunner.class)
public final class Launch {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Picker answers, one used per picker request; an empty answer means cancel.
     */
    private final ArrayDeque<String> answers = new ArrayDeque<>();
    /**
     * Activities that have not finished, newest first; when the newest finishes, the one on top
     * resumes.
     */
    private final ArrayDeque<ActivityController<?>> backStack = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        if (System.getProperty("root") != null) {
            LocalDocumentsProvider.root = new File(System.getProperty("root"));
            Robolectric.setupContentProvider(LocalDocumentsProvider.class, LocalDocumentsProvider.AUTHORITY);
        }
        // With this on, starting an intent that no activity resolves fails, which is how a run
        // without -Dfolders gets no picker.
        shadowOf(app).checkActivities(true);
        if (System.getProperty("folders") != null) {
            // The -1 limit keeps empty entries, so "Trip,,Beach" gives three answers with a cancel
            // in the middle.
            answers.addAll(Arrays.asList(System.getProperty("folders").split(",", -1)));
            ResolveInfo picker = new ResolveInfo();
            picker.activityInfo = new ActivityInfo();
            picker.activityInfo.packageName = "host";
            // A fake resolver entry makes ACTION_OPEN_DOCUMENT_TREE resolvable, so the picker
            // request counts as started.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), picker);
        }
        for (String name : System.getProperty("component").split(",")) {
            System.out.println("== " + name);
            try {
                runActivity(Class.forName("com.app.nosatmosphereeffect.activity." + name).asSubclass(Activity.class));
            } catch (ClassNotFoundException e) {
                // A name found in neither package makes this throw and ends the run.
                runService(Class.forName("com.app.nosatmosphereeffect.service." + name).asSubclass(WallpaperService.class));
            }
        }
        for (String prefs : new String[] {"app_prefs", "playlists"}) {
            System.out.println("prefs " + prefs + ": "
                + app.getSharedPreferences(prefs, Application.MODE_PRIVATE).getAll());
        }
    }

    /** Starts it over the back stack, answers its picker, taps; when it finishes, the one below resumes. */
    private void runActivity(Class<? extends Activity> type) throws Exception {
        // The activity below pauses first, as it would when a new one starts over it.
        if (!backStack.isEmpty()) backStack.peek().pause();
        // A missing -Deffect leaves the extra null.
        Intent intent = new Intent(app, type).putExtra("EFFECT_ID", System.getProperty("effect"));
        ActivityController<?> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = (Activity) controller.get();
        View window = activity.getWindow().getDecorView();
        settle();
        // Only the first intent started for a result is answered: it is printed with its initial
        // location, then given the next queued answer.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            System.out.println("picker: " + started.intent.getAction() + " at "
                + started.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
            String folder = answers.poll();
            boolean picked = folder != null && !folder.isEmpty();
            // A picked folder comes back as a tree URI of "primary:" plus the folder, under
            // LocalDocumentsProvider's authority. An empty or missing answer comes back as
            // RESULT_CANCELED with no data.
            shadowOf(activity).receiveResult(started.intent, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                picked ? new Intent().setData(DocumentsContract.buildTreeDocumentUri(LocalDocumentsProvider.AUTHORITY,
                    "primary:" + folder)) : null);
            settle();
        }
        print(window);
        // Taps follow -Dtap in order, clicking the first clickable view whose text contains the
        // word. An empty -Dtap splits into one empty word, which the filter drops. Every activity
        // in the run gets the same taps.
        for (String text : System.getProperty("tap", "").split(",")) {
            ArrayList<View> found = new ArrayList<>();
            window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !view.isClickable() || text.isEmpty());
            if (found.isEmpty()) continue;
            System.out.println("tap: " + text);
            found.get(0).performClick();
            settle();
            print(window);
        }
        if (ShadowToast.shownToastCount() > 0) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("finishing: " + activity.isFinishing());
        // Draws the window into a bitmap and writes it to target/ under the activity's simple
        // name.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + type.getSimpleName() + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An unfinished activity stays on the back stack. A finished one lets the one below
        // resume, printed after the "== back to" marker.
        if (!activity.isFinishing()) {
            backStack.push(controller);
        } else if (!backStack.isEmpty()) {
            Activity back = (Activity) backStack.peek().resume().get();
            System.out.println("== back to " + back.getClass().getSimpleName());
            settle();
            print(back.getWindow().getDecorView());
        }
    }

    /** Gives the engine a surface, shows it, hides it, shows it again and destroys it. */
    private void runService(Class<? extends WallpaperService> type) {
        // The engine is driven directly, without a system wallpaper host.
        WallpaperService.Engine engine = Robolectric.setupService(type).onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        System.out.println("renderer available: " + VulkanNative.isAvailable());
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 1, 1080, 2400);
        // Each idleFor moves the paused main looper's clock one second and runs the frames due in
        // it. Frames come 16 ms apart, so the last lands at 992 ms and time reads 0.992. While the
        // engine is hidden, no frame is pending.
        for (boolean visible : new boolean[] {true, false, true}) {
            engine.onVisibilityChanged(visible);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
    }

    /** Lets background work finish and the main thread take its results. */
    private static void settle() throws InterruptedException {
        // Up to 500 ms of real sleep lets other threads finish, and each idle runs what they
        // posted to the main thread, such as state rebuilds.
        for (int round = 0; round < 10; round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Prints the texts and the controls' values; the slider moves to -Dslider. */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("\"" + ((TextView) view).getText() + "\"" + (view instanceof CompoundButton
                ? (((CompoundButton) view).isChecked() ? " on" : " off") : ""));
        } else if (view instanceof SeekBar) {
            SeekBar slider = (SeekBar) view;
            // The slider is moved as it is printed, so every print of a SeekBar sets it to
            // -Dslider and its listener saves the value.
            if (System.getProperty("slider") != null) slider.setProgress(Integer.parseInt(System.getProperty("slider")));
            System.out.println("SeekBar: " + slider.getProgress() + " of " + slider.getMax());
        }
        // Walks children depth-first, so the printed lines follow the screen's order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
