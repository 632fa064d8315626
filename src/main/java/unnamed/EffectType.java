/*
 * Lists the effects; each name keys that effect's playlist preferences.
 */
package unnamed;

/** The wallpaper effects; a name is also the effect's id in the playlists. */
public enum EffectType {
    GLASS, NEON, COLOR_FILL, VHS, ZOOM
}
