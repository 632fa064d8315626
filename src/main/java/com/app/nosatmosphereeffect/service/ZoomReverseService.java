/*
 * Effect service fixed to ZOOM, passing true as the base class's flag.
 */
package com.app.nosatmosphereeffect.service;

import unnamed.EffectService;
import unnamed.EffectType;

public final class ZoomReverseService extends EffectService {

    public ZoomReverseService() {
        super(true, EffectType.ZOOM);
    }
}
