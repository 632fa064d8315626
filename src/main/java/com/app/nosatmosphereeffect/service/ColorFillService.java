package com.app.nosatmosphereeffect.service;

import unnamed.ColorFillEffectService;

/**
 * Forward-direction color-fill engine: the shared
 * {@link ColorFillEffectService} parameterized with {@code false}.
 */
public final class ColorFillService extends ColorFillEffectService {
    /**
     * Fixes the direction flag to false, so this direction has its own class.
     */
    public ColorFillService() { super(false); }
}
