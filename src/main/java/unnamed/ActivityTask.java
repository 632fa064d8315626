/*
 * Loads the effect's saved folder URIs from the playlists preferences, sorts them as strings and
 * publishes them through savedFolders, which rebuilds any screen that read it.
 */
package unnamed;

import android.content.Context;

import com.app.nosatmosphereeffect.activity.SavedPlaylistsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads the folders saved for the activity's effect, sorted, into its state. */
public final class ActivityTask implements Runnable {
    public SavedPlaylistsActivity activity;

    public ActivityTask(int body) {
    }

    @Override
    public void run() {
        // The copy gives the set an order to sort. An effect with nothing saved yields an empty
        // list, which the screen shows as having none rather than loading.
        List<String> folders = new ArrayList<>(activity.getSharedPreferences("playlists", Context.MODE_PRIVATE)
            .getStringSet(activity.effectId, Collections.emptySet()));
        Collections.sort(folders);
        activity.savedFolders.setValue(folders);
    }
}
