package com.app.nosatmosphereeffect.service;

import unnamed.ColorFillEffectService;

/**
 * Reverse-direction variant of the color-fill engine.
 */
public final class ColorFillReverseService extends ColorFillEffectService {
    /**
     * Fixes the direction flag to true, so this direction has its own class.
     */
    public ColorFillReverseService() { super(true); }
}
