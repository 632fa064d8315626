/*
 * Effect service fixed to VHS, passing true as the base class's flag.
 */
package com.app.nosatmosphereeffect.service;

import unnamed.EffectService;
import unnamed.EffectType;

public final class VhsReverseService extends EffectService {

    public VhsReverseService() {
        super(true, EffectType.VHS);
    }
}
