/*
 * Builds the saved playlists screen from the activity's savedFolders state, which ActivityTask
 * fills with the sorted saved folders. Reading that state during a ComposeHost build means a later
 * setValue rebuilds this screen. A null list means the task has not run yet, and an empty one
 * means nothing is saved. A tap writes its folder under "active_" plus the effect id, the key that
 * EffectService.nextImage reads back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.nosatmosphereeffect.activity.SavedPlaylistsActivity;
import com.saad_khan_rind.atmosphere_effect.R;

import java.util.List;
import java.util.function.Function;

/** The saved playlists screen: loading, a line for none, or a row a folder, the active one marked; a tap picks one. */
public final class ActivityContent implements Function<Context, View> {
    public SavedPlaylistsActivity activity;

    public ActivityContent(int body) {
    }

    @Override
    public View apply(Context context) {
        List<String> folders = (List<String>) activity.savedFolders.getValue();
        LinearLayout column = ContentHolder.column(context);
        if (folders == null || folders.isEmpty()) {
            TextView line = new TextView(context);
            line.setText(folders == null ? R.string.loading : R.string.no_playlists);
            column.addView(line);
            return column;
        }
        SharedPreferences playlists = activity.getSharedPreferences("playlists", Context.MODE_PRIVATE);
        String activeKey = "active_" + activity.effectId;
        RadioGroup rows = new RadioGroup(context);
        for (String folder : folders) {
            String id = DocumentsContract.getTreeDocumentId(Uri.parse(folder));
            RadioButton row = new RadioButton(context);
            // The label is the last segment of the tree's document id. For "primary:Pictures/Trip"
            // the last '/' (16) beats the last ':' (7), so the label starts at 17 and reads
            // "Trip". With neither sign, -1 + 1 gives 0 and the whole id.
            row.setText(id.substring(Math.max(id.lastIndexOf('/'), id.lastIndexOf(':')) + 1));
            row.setOnClickListener(view -> playlists.edit().putString(activeKey, folder).apply());
            rows.addView(row);
            // Checked after being added, so the group tracks this row as its checked one and only
            // the saved active folder shows on.
            row.setChecked(folder.equals(playlists.getString(activeKey, null)));
        }
        column.addView(rows);
        return column;
    }
}
