/*
 * Binds the neon effect type to EffectService; the direction also reaches the neon renderer's
 * creation.
 */
package unnamed;

/** The neon wallpaper, through its own renderer binding. */
public class NeonEffectService extends EffectService {
    public NeonEffectService(boolean reverseDirection) {
        super(reverseDirection, EffectType.NEON);
    }
}
