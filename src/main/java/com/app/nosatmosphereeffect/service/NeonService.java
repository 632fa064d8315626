package com.app.nosatmosphereeffect.service;

import unnamed.NeonEffectService;

/**
 * Forward-direction neon engine, built on the shared {@link NeonEffectService}.
 */
public final class NeonService extends NeonEffectService {
    /**
     * Fixes the direction flag to false, so this direction has its own class.
     */
    public NeonService() { super(/* reverseDirection = */ false); }
}
