/*
 * Effect service fixed to ZOOM, passing false as the base class's flag.
 */
package com.app.nosatmosphereeffect.service;

import unnamed.EffectService;
import unnamed.EffectType;

public final class ZoomService extends EffectService {

    public ZoomService() {
        super(false, EffectType.ZOOM);
    }
}
