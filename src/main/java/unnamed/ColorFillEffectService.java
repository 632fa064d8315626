/*
 * Binds the colour fill effect type to EffectService, with the time direction the caller gives.
 */
package unnamed;

/** The colour fill wallpaper, through VulkanNative. */
public class ColorFillEffectService extends EffectService {
    public ColorFillEffectService(boolean reverseDirection) {
        super(reverseDirection, EffectType.COLOR_FILL);
    }
}
