/*
 * Effect service fixed to VHS, passing false as the flag.
 */
package com.app.nosatmosphereeffect.service;

import unnamed.EffectService;
import unnamed.EffectType;

public final class VhsService extends EffectService {

    public VhsService() {
        super(false, EffectType.VHS);
    }
}
