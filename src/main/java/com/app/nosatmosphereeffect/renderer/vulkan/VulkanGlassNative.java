/*
 * Declares the native entry points for the glass renderer. nativeCreate yields a long handle, and
 * every other method here takes that handle as its first argument. All methods are instance
 * methods, so callers reach them through the shared INSTANCE.
 */
package com.app.nosatmosphereeffect.renderer.vulkan;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.Surface;

/**
 * JNI bindings for the glass effect renderer. Renderer handles are passed
 * as a single {@code long}.
 */
public final class VulkanGlassNative {
    /**
     * Shared object for calling the instance-level native methods; the class declares no
     * constructor, so a public default one also exists.
     */
    public static final VulkanGlassNative INSTANCE = new VulkanGlassNative();

    public final native long    nativeCreate(AssetManager assetManager);
    public final native boolean nativeSetSurface(long rendererPtr, Surface surface, int width, int height);
    public final native boolean nativeUploadWallpaper(long rendererPtr, Bitmap wallpaper);
    public final native boolean nativeUploadMask(long rendererPtr, Bitmap mask);
    public final native boolean nativeClearMask(long rendererPtr);
    public final native boolean nativeUploadClock(long rendererPtr, Bitmap clock);
    /**
     * Sends every per-frame parameter in one JNI crossing; the native side reads them by position,
     * so reordering or retyping them here changes the signature it must match.
     */
    public final native boolean nativeSetState(
            long rendererPtr,
            float tiltX,
            float tiltY,
            float scrollOffsetX,
            float scrollOffsetY,
            float zoom,
            float time,
            float parallaxStrength,
            boolean scrollParallaxEnabled,
            boolean tiltParallaxEnabled,
            float clockRadius,
            float clockYOffset,
            float clockGlassReduce,
            float clockBrightness,
            float clockContrast,
            boolean clockVisible,
            boolean clockHorizontalLayout);
    public final native int     nativeRender(long rendererPtr);
    public final native int     nativeGetApiVersion(long rendererPtr);
    public final native void    nativeDestroySurface(long rendererPtr);
    public final native void    nativeDestroy(long rendererPtr);
}
