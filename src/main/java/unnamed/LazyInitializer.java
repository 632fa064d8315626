/*
 * Loads the vulkanrenderer library and checks that its probe returns non-zero, yielding a Boolean.
 * A missing library or native method counts as false.
 */
package unnamed;

import com.app.nosatmosphereeffect.renderer.vulkan.VulkanNative;

import java.util.function.Supplier;

/** Loads the native renderer and probes it: false when it cannot load. */
public final class LazyInitializer implements Supplier<Object> {
    public LazyInitializer(int body) {
    }

    @Override
    public Object get() {
        try {
            System.loadLibrary("vulkanrenderer");
            return VulkanNative.INSTANCE.nativeProbe() != 0;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
