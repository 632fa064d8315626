package com.app.nosatmosphereeffect.service;

import unnamed.GlassEffectService;

/**
 * Forward-direction glass engine, built on the shared {@link GlassEffectService}.
 */
public final class GlassService extends GlassEffectService {
    /**
     * Fixes the direction flag to false, so this direction has its own class.
     */
    public GlassService() { super(/* reverseDirection = */ false); }
}
