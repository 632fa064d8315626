/*
 * Binds the glass effect type to EffectService, with the given time direction.
 */
package unnamed;

/** The glass wallpaper, through its own renderer binding. */
public class GlassEffectService extends EffectService {
    public GlassEffectService(boolean reverseDirection) {
        super(reverseDirection, EffectType.GLASS);
    }
}
