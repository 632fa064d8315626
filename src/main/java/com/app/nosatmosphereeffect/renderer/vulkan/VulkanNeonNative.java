/*
 * Declares the native entry points for the neon renderer, which adds a contour bitmap upload to
 * the glass renderer's set. nativeCreate returns the long handle that every other method takes as
 * its first argument.
 */
package com.app.nosatmosphereeffect.renderer.vulkan;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.Surface;

/**
 * JNI bindings for the neon effect renderer. Renderer handles are passed as a
 * single {@code long}. Mirrors {@link VulkanGlassNative}.
 */
public final class VulkanNeonNative {
    public static final VulkanNeonNative INSTANCE = new VulkanNeonNative();

    /**
     * reverseDirection is passed here and again in every nativeSetState call, so the native side
     * receives it both at creation and per frame.
     */
    public final native long    nativeCreate(AssetManager assetManager, boolean reverseDirection);
    public final native boolean nativeSetSurface(long rendererPtr, Surface surface, int width, int height);
    public final native boolean nativeUploadWallpaper(long rendererPtr, Bitmap wallpaper);
    public final native boolean nativeUploadContour(long rendererPtr, Bitmap contour);
    public final native boolean nativeUploadSubjectMask(long rendererPtr, Bitmap mask);
    public final native boolean nativeClearSubjectMask(long rendererPtr);
    public final native boolean nativeUploadClock(long rendererPtr, Bitmap clock);
    /**
     * Returns void, unlike the glass variant, and carries all frame parameters positionally in one
     * JNI call, so the Java and native parameter lists must change together.
     */
    public final native void    nativeSetState(
            long    rendererPtr,
            float   tiltX,
            float   tiltY,
            float   scrollOffsetX,
            float   scrollOffsetY,
            float   zoom,
            float   time,
            float   parallaxStrength,
            float   clockY,
            float   avgLuminance,
            float   saturation,
            boolean reverseDirection,
            boolean clockHorizontal
    );
    public final native int     nativeRender(long rendererPtr);
    public final native int     nativeGetApiVersion(long rendererPtr);
    public final native void    nativeDestroySurface(long rendererPtr);
    public final native void    nativeDestroy(long rendererPtr);
}
