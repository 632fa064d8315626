/*
 * Runs Launch under Robolectric with system properties and matches its console output. The cases
 * cover the clock screen's saved values, the playlists screen with its picker, the picker with no
 * app to answer, and each wallpaper service rendering a playlist forward and in reverse.
 */
package com.app.nosatmosphereeffect;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/** Each job, as the start runs it. */
@RunWith(RobolectricTestRunner.class)
public final class JobsTest {
    @Rule
    public final TemporaryFolder storage = new TemporaryFolder();

    /** Runs the start with these -D settings; its output must match each pattern. */
    private static void start(String settings, String... patterns) throws Exception {
        // Captures output by swapping System.out for a buffer. Properties come from
        // space-separated key=value pairs and are cleared after the run. The leading and trailing
        // (?s).* let a pattern sit anywhere, across lines.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        for (String setting : settings.split(" ")) System.setProperty(setting.split("=")[0], setting.split("=")[1]);
        new Launch().launch();
        System.setOut(console);
        for (String setting : settings.split(" ")) System.clearProperty(setting.split("=")[0]);
        for (String pattern : patterns) assertTrue(out.toString(), out.toString().matches("(?s).*" + pattern + ".*"));
    }

    /**
     * Writes a blank square PNG of the given side under the temporary root; the differing sizes
     * tell the pictures apart in the report.
     */
    private void png(String path, int size) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void clockControlsSaveToAppPrefs() throws Exception {
        // Slider progress 70 of 100 must save 0.7, and tapping the Horizontal switch must save
        // true.
        start("component=ClockAdjustActivity slider=70 tap=Horizontal", "clock_y=0.7", "clock_horizontal=true");
    }

    @Test
    public void pickedFoldersAreListedAgainOnResumeAndATapMakesOneActive() throws Exception {
        // Three picker runs answer Trip, a cancel (the empty entry) and Beach. The screen starts
        // empty; after the first pick finishes, the playlists screen resumes and lists Trip
        // unselected.
        start("component=SavedPlaylistsActivity,FolderPickerActivity,FolderPickerActivity,FolderPickerActivity "
            + "effect=NEON folders=Pictures/Trip,,Pictures/Beach", "No saved playlists", "picker: android.intent.action"
            + ".OPEN_DOCUMENT_TREE at content://com.android.externalstorage.documents/document/primary%3APictures\n"
            + "finishing: true\n== back to SavedPlaylistsActivity\n\"Trip\" off\n== ", "NEON=\\[\\S+Beach, \\S+Trip]");
        // This second run sees the folders the first one saved, as both run in one test. Tapping
        // Trip must mark it alone and store it as NEON's active folder.
        start("component=SavedPlaylistsActivity effect=NEON tap=Trip", "\"Beach\" off\n\"Trip\" on",
            "active_NEON=\\S+Trip");
    }

    @Test
    public void withoutAPickerTheScreenSaysSoAndCloses() throws Exception {
        // Without a folders property no picker resolves, so the screen must show its toast and
        // finish.
        start("component=FolderPickerActivity", "toast: No app can pick a folder on this device\nfinishing: true");
    }

    /** Frames at the surface's size, the second picture after showing again, and time running each way. */
    private void rendersBothWays(String effect, String binding, String services) throws Exception {
        png("Pictures/Trip/1.png", 3);
        png("Pictures/Trip/2.png", 4);
        // Expects at least one frame, the 1080x2400 surface from Launch.runService, and the 4x4
        // second picture after showing again. The last time must be near 0.9 forward, then -0.9
        // from the reverse service listed second.
        String report = binding + ": [1-9]\\d* frames, surface 1080x2400, wallpaper 4x4, clock uploaded, last time ";
        start("component=FolderPickerActivity," + services + " effect=" + effect + " folders=Pictures/Trip root="
            + storage.getRoot(), report + "0\\.9.*" + report + "-0\\.9");
    }

    @Test
    public void glassRendersThePlaylistBothWays() throws Exception {
        rendersBothWays("GLASS", "VulkanGlassNative", "GlassService,GlassReverseService");
    }

    @Test
    public void neonRendersThePlaylistBothWays() throws Exception {
        rendersBothWays("NEON", "VulkanNeonNative", "NeonService,NeonReverseService");
    }

    @Test
    public void colourFillRendersThePlaylistBothWays() throws Exception {
        rendersBothWays("COLOR_FILL", "VulkanNative", "ColorFillService,ColorFillReverseService");
    }

    @Test
    public void effectServiceRendersThePlaylistBothWaysAndNothingWithoutOne() throws Exception {
        rendersBothWays("VHS", "VulkanNative", "VhsService,VhsReverseService");
        // ZoomService with no playlist must render no frames and hold no picture.
        start("component=ZoomService", "VulkanNative: 0 frames, surface 1080x2400, wallpaper 0x0");
    }
}
