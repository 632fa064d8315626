/*
 * Singleton bridge that reads the static WakeSettings and passes them to native code in one call.
 */
package com.app.nosatmosphereeffect.renderer.vulkan;

import unnamed.WakeSettings;

public final class VulkanWakeNative {

    public static final VulkanWakeNative INSTANCE = new VulkanWakeNative();

    // The forced mode overrides the configured wake type and strength
    public final void applyWake() {
        nativeSetWake(
            WakeSettings.forcedWake
                ? 9
                : WakeSettings.centerCount,
            WakeSettings.forcedWake
                ? 1.0f
                : WakeSettings.strength,
            WakeSettings.shape,
            WakeSettings.phase,
            WakeSettings.speed,
            WakeSettings.softness
        );
    }

    /**
     * Implemented in native code, so its library must be loaded before applyWake runs, or the JVM
     * throws UnsatisfiedLinkError.
     */
    public final native void nativeSetWake(
        int centerCount,
        float strength,
        float shape,
        float phase,
        float speed,
        float softness
    );
}
