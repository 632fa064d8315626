/*
 * Compose screen tied to one effect ID, which is read from the intent extra and defaults to
 * ORIGINAL. Its content and its background task both keep a reference to this activity. Each
 * resume queues that task on one worker thread, and destroy stops the thread.
 */
package com.app.nosatmosphereeffect.activity;

import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityContent;
import unnamed.ActivityTask;
import unnamed.BaseActivity;
import unnamed.ComposableLambda;
import unnamed.ComposeHost;
import unnamed.EdgeToEdge;
import unnamed.MutableState;
import unnamed.StateFactory;

public final class SavedPlaylistsActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    /**
     * A single thread runs queued tasks one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Starts as null until something assigns it.
     */
    public final MutableState savedFolders = StateFactory.mutableStateOf(null);

    public String effectId = "ORIGINAL";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        final String extra = getIntent().getStringExtra("EFFECT_ID");
        // A missing extra falls back to the same default as the field.
        effectId = extra != null
            ? extra
            : "ORIGINAL";
        final ActivityContent content = new ActivityContent(0);
        content.activity = this;
        ComposeHost.setContent(
            this,
            new ComposableLambda(
                140825904,
                true,
                content
            )
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        final ActivityTask task = new ActivityTask(17);
        task.activity = this;
        // Queued on every resume, so coming back to the screen runs the task again, off the main
        // thread.
        executor.execute(task);
    }

    @Override
    public final void onDestroy() {
        // Drops queued tasks and interrupts the running one before the activity is torn down.
        executor.shutdownNow();
        super.onDestroy();
    }
}
