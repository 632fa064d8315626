/*
 * Shows the clock adjustment screen. It turns on edge-to-edge drawing, then passes the Compose
 * host a content holder that points back to this activity.
 */
package com.app.nosatmosphereeffect.activity;

import android.os.Bundle;

import java.lang.invoke.VarHandle;

import unnamed.ComposableLambda;
import unnamed.ComposeHost;
import unnamed.ContentHolder;
import unnamed.EdgeToEdge;
import unnamed.BaseActivity;

/**
 * Hosts the clock position adjustment screen.
 */
public final class ClockAdjustActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ContentHolder content = new ContentHolder(0);
        content.owner = this;
        // Orders the owner store before the holder is handed to the content lambda.
        VarHandle.storeStoreFence();
        ComposeHost.setContent(this, new ComposableLambda(-547642368, true, content));
    }
}
