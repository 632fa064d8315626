/*
 * Receives the folder tree the picker returns, or null when nothing was picked. A picked tree
 * keeps read access across restarts. It is added to the set of folder URI strings stored under the
 * intent's EFFECT_ID, or under "ORIGINAL" when that extra is absent. The activity finishes either
 * way.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** Keeps a picked folder, readable for good, in the playlists of the activity's effect; closes it in every case. */
public final class FolderPickerCallback implements Consumer<Uri> {
    public Activity activity;

    @Override
    public void accept(Uri tree) {
        if (tree != null) {
            // Persisting the grant lets EffectService still read the folder's pictures after this
            // activity is gone.
            activity.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String effectId = activity.getIntent().getStringExtra("EFFECT_ID");
            if (effectId == null) effectId = "ORIGINAL";
            SharedPreferences playlists = activity.getSharedPreferences("playlists", Activity.MODE_PRIVATE);
            // The copy is what gets changed and written back; because it is a set, a folder picked
            // twice is stored once.
            Set<String> folders = new HashSet<>(playlists.getStringSet(effectId, Collections.emptySet()));
            folders.add(tree.toString());
            playlists.edit().putStringSet(effectId, folders).apply();
        }
        activity.finish();
    }
}
