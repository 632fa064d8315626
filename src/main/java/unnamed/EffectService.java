/*
 * Renders a wallpaper effect on a native renderer chosen by type: glass and neon use their own
 * bindings, every other type uses VulkanNative. onCreate creates the renderer, and
 * onSurfaceChanged gives it the surface, a clock picture and the current picture. While the
 * wallpaper is visible, onVisibilityChanged runs one frame every 16 ms on the main looper. The
 * surface and destroy callbacks stop that loop and free the renderer. A renderer of 0 means none
 * exists, and every callback then returns early. Pictures come from the playlist stored under the
 * type's name.
 */
package unnamed;

import android.app.WallpaperColors;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;

import com.app.nosatmosphereeffect.renderer.vulkan.VulkanGlassNative;
import com.app.nosatmosphereeffect.renderer.vulkan.VulkanNative;
import com.app.nosatmosphereeffect.renderer.vulkan.VulkanNeonNative;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A wallpaper that renders its effect's playlist, the next picture each time it is shown again: glass and neon
 * through their own bindings, the others through VulkanNative.
 */
public class EffectService extends WallpaperService {
    private static final VulkanNative NATIVE = VulkanNative.INSTANCE;
    private static final VulkanGlassNative GLASS = VulkanGlassNative.INSTANCE;
    private static final VulkanNeonNative NEON = VulkanNeonNative.INSTANCE;

    /**
     * Negates the frame time, and for neon is also passed to the renderer's creation.
     */
    final boolean reverseDirection;
    final EffectType type;

    public EffectService(boolean reverseDirection, EffectType type) {
        this.reverseDirection = reverseDirection;
        this.type = type;
    }

    @Override
    public Engine onCreateEngine() {
        return new EffectEngine();
    }

    final class EffectEngine extends Engine implements Runnable {
        /**
         * Frames are posted to the main looper through this handler, and removeCallbacks on it is
         * what stops the loop.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final boolean glass = type == EffectType.GLASS;
        private final boolean neon = type == EffectType.NEON;
        private long renderer;
        private Bitmap wallpaper;
        /**
         * Starts at -1 so the first nextImage lands on index 0.
         */
        private int imageIndex = -1;
        /**
         * Stays 0 until the engine is first shown; onVisibilityChanged uses that to tell the first
         * showing from a later one.
         */
        private long visibleSince;
        private float scrollX;
        private float scrollY;

        @Override
        public void onCreate(SurfaceHolder holder) {
            // When the native library cannot load, renderer stays 0 and the engine draws nothing.
            if (!VulkanNative.isAvailable()) return;
            renderer = glass ? GLASS.nativeCreate(getAssets())
                : neon ? NEON.nativeCreate(getAssets(), reverseDirection) : NATIVE.nativeCreate(getAssets(), false);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (renderer == 0) return;
            // The clock picture is a quarter as tall as the surface is wide, with text a fifth of
            // the width on a baseline that far down. A 1080-wide surface gives a 1080x270 picture
            // with size-216 text on baseline 216. It is drawn only here, so it shows the time of
            // the last surface change.
            Bitmap clock = Bitmap.createBitmap(width, width / 4, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(width / 5f);
            new Canvas(clock).drawText(DateFormat.format("HH:mm", new Date()).toString(), 0, width / 5f, paint);
            if (glass) {
                GLASS.nativeSetSurface(renderer, holder.getSurface(), width, height);
                GLASS.nativeUploadClock(renderer, clock);
            } else if (neon) {
                NEON.nativeSetSurface(renderer, holder.getSurface(), width, height);
                NEON.nativeUploadClock(renderer, clock);
            } else {
                NATIVE.nativeSetSurface(renderer, holder.getSurface(), width, height);
                NATIVE.nativeUploadClock(renderer, clock);
            }
            // The first surface loads the first picture; a later surface re-uploads the current
            // picture to the new surface.
            if (wallpaper == null) nextImage();
            else upload();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing the pending frame first keeps a repeated show from starting a second loop,
            // and lets hiding stop the frames.
            handler.removeCallbacks(this);
            if (!visible || renderer == 0) return;
            // Each show after the first advances the playlist. With 1.png and 2.png, the surface
            // change shows index 0, the first show keeps it, and the second show moves to index 1.
            if (visibleSince > 0) nextImage();
            // Resetting this makes the time in run count from 0 again on each show.
            visibleSince = SystemClock.uptimeMillis();
            run();
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            scrollX = xOffset;
            scrollY = yOffset;
        }

        /** A frame, without tilt; on VulkanNative the light follows the scroll and the clock sets the factors. */
        @Override
        public void run() {
            SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
            // Seconds since the last show, negative in reverse: 992 ms gives 0.992, or -0.992 in
            // reverse.
            float time = (SystemClock.uptimeMillis() - visibleSince) / (reverseDirection ? -1000f : 1000f);
            // Read on every frame, so a change on the clock screen applies on the next frame
            // without restarting the engine.
            float clockY = prefs.getFloat("clock_y", ContentHolder.DEFAULT_CLOCK_Y);
            boolean horizontal = prefs.getBoolean("clock_horizontal", false);
            if (glass) {
                GLASS.nativeSetState(renderer, 0, 0, scrollX, scrollY, 1, time, 0.1f, true, false, 0.3f, clockY, 0.5f, 1,
                    1, true, horizontal);
                GLASS.nativeRender(renderer);
            } else if (neon) {
                NEON.nativeSetState(renderer, 0, 0, scrollX, scrollY, 1, time, 0.1f, clockY, 0.5f, 1, reverseDirection,
                    horizontal);
                NEON.nativeRender(renderer);
            } else {
                NATIVE.nativeSetState(renderer, scrollX, 1, 0, 1, 1, time, 1, horizontal ? 1 : 0, clockY, 0.5f, 0, true,
                    true);
                NATIVE.nativeRender(renderer);
            }
            // Reposting itself gives about 60 frames a second until removeCallbacks cancels it.
            handler.postDelayed(this, 16);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The loop stops before the native surface is destroyed, so no frame renders without a
            // surface.
            handler.removeCallbacks(this);
            if (renderer == 0) return;
            if (glass) GLASS.nativeDestroySurface(renderer);
            else if (neon) NEON.nativeDestroySurface(renderer);
            else NATIVE.nativeDestroySurface(renderer);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(this);
            if (renderer == 0) return;
            if (glass) GLASS.nativeDestroy(renderer);
            else if (neon) NEON.nativeDestroy(renderer);
            else NATIVE.nativeDestroy(renderer);
            // Zeroing marks the renderer gone, so later callbacks return early and a second
            // onDestroy frees nothing twice.
            renderer = 0;
        }

        @Override
        public WallpaperColors onComputeColors() {
            SharedPreferences prefs = getSharedPreferences("system_color_sync_prefs", MODE_PRIVATE);
            // Colour notification defaults to on from Android 12 and off before, unless set in
            // system_color_sync_prefs. Returning null gives the system no colours, as also happens
            // before any picture loads.
            if (!prefs.getBoolean("notify_system_colors", !SystemChecks.disablesColorNotifyByDefault(EffectService.this))) {
                return null;
            }
            return wallpaper == null ? null : WallpaperColors.fromBitmap(wallpaper);
        }

        private void upload() {
            if (glass) GLASS.nativeUploadWallpaper(renderer, wallpaper);
            else if (neon) NEON.nativeUploadWallpaper(renderer, wallpaper);
            else NATIVE.nativeUploadBitmap(renderer, wallpaper);
            // Telling the system the colours changed makes it call onComputeColors again for the
            // new picture.
            notifyColorsChanged();
        }

        /** Uploads the next picture of the effect's active folder, else of its first saved one. */
        private void nextImage() {
            SharedPreferences playlists = getSharedPreferences("playlists", MODE_PRIVATE);
            Set<String> saved = playlists.getStringSet(type.name(), Collections.emptySet());
            // Without an active folder, the smallest saved URI string is used, which is the folder
            // that heads the sorted list on the playlists screen. With neither, nothing changes.
            String folder = playlists.getString("active_" + type.name(), saved.isEmpty() ? null : Collections.min(saved));
            if (folder == null) return;
            Uri tree = Uri.parse(folder);
            List<Uri> images = new ArrayList<>();
            // Lists the direct children of the tree's root document, asking only for the document
            // id (column 0) and MIME type (column 1); a null cursor skips the loop.
            try (Cursor children = getContentResolver().query(DocumentsContract.buildChildDocumentsUriUsingTree(tree,
                    DocumentsContract.getTreeDocumentId(tree)), new String[] {"document_id", "mime_type"}, null, null,
                    null)) {
                while (children != null && children.moveToNext()) {
                    if (children.getString(1).startsWith("image/")) {
                        images.add(DocumentsContract.buildDocumentUriUsingTree(tree, children.getString(0)));
                    }
                }
            }
            if (images.isEmpty()) return;
            // Sorts by the URIs' natural order, so pictures follow their string form, 1.png before
            // 2.png.
            images.sort(null);
            // The index wraps, so two pictures go -1, 0, 1, 0. Taking the modulus of the current
            // count also keeps the index in range when the folder shrinks.
            imageIndex = (imageIndex + 1) % images.size();
            try (InputStream in = getContentResolver().openInputStream(images.get(imageIndex))) {
                // A picture that cannot be decoded leaves wallpaper null, so nothing uploads and
                // the next surface change loads a picture again. A failed open keeps the previous
                // picture.
                wallpaper = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return;
            }
            if (wallpaper != null) upload();
        }
    }
}
