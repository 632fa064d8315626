/*
 * Declares the native entry points for the main Vulkan renderer plus a cached availability check.
 * nativeCreate returns a long handle that all rendering methods take first. nativeProbe takes no
 * handle, so it can be called before any renderer exists.
 */
package com.app.nosatmosphereeffect.renderer.vulkan;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.Surface;

import unnamed.LazyInitializer;
import unnamed.LazyValue;

/**
 * JNI bindings for the Vulkan renderer. Renderer handles are passed as a
 * single {@code long}.
 */
public final class VulkanNative {
    public static final VulkanNative INSTANCE = new VulkanNative();

    /** Lazily computed flag telling whether the native renderer can be used. */
    public static final LazyValue availability;

    static {
        // Built once, when the class initializes; the flag itself is read only through getValue,
        // as isAvailable does.
        availability = new LazyValue(new LazyInitializer(3));
    }

    public static boolean isAvailable() {
        // Casts and unboxes the stored value, so the initializer must produce a non-null Boolean;
        // a null here would throw NullPointerException.
        return (Boolean) availability.getValue();
    }

    public final native int nativeProbe();

    public final native long nativeCreate(AssetManager assetManager, boolean applySystemBarInsets);
    public final native boolean nativeSetSurface(long rendererPtr, Surface surface, int width, int height);
    public final native boolean nativeUploadBitmap(long rendererPtr, Bitmap bitmap);
    public final native boolean nativeUploadSubjectMask(long rendererPtr, Bitmap mask);
    public final native boolean nativeClearSubjectMask(long rendererPtr);
    public final native boolean nativeUploadClock(long rendererPtr, Bitmap clock);
    /**
     * Returns void, unlike the upload methods, so callers get no success signal from a state
     * update; the parameters travel positionally and must match the native signature.
     */
    public final native void nativeSetState(
            long rendererPtr,
            float dirLightPos,
            float dirLightCos,
            float dirLightAngle,
            float dirLightRadius,
            float zoom,
            float time,
            float quality,
            float horizontalFactor,
            float verticalFactor,
            float blurAmount,
            float minBlurAmount,
            boolean effectEnabled,
            boolean clockEnabled);
    public final native int nativeRender(long rendererPtr);
    public final native int nativeGetApiVersion(long rendererPtr);
    public final native void nativeDestroySurface(long rendererPtr);
    public final native void nativeDestroy(long rendererPtr);
}
