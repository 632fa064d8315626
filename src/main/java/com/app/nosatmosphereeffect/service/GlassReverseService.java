package com.app.nosatmosphereeffect.service;

import unnamed.GlassEffectService;

/**
 * Reverse-direction variant of the glass engine.
 */
public final class GlassReverseService extends GlassEffectService {
    /**
     * Fixes the direction flag to true, so this direction has its own class.
     */
    public GlassReverseService() { super(/* reverseDirection = */ true); }
}
