package com.app.nosatmosphereeffect.service;

import unnamed.NeonEffectService;

/**
 * Reverse-direction variant of the neon engine.
 */
public final class NeonReverseService extends NeonEffectService {
    /**
     * Fixes the direction flag to true, so this direction has its own class.
     */
    public NeonReverseService() { super(/* reverseDirection = */ true); }
}
