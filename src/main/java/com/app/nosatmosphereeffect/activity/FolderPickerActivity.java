/*
 * Screen that, on first creation only, launches a picker opened at the primary storage Pictures
 * folder. A FolderPickerCallback that points back at this activity receives the result.
 */
package com.app.nosatmosphereeffect.activity;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.widget.Toast;

import com.saad_khan_rind.atmosphere_effect.R;

import unnamed.BaseActivity;
import unnamed.FolderPickerCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;

public final class FolderPickerActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    public final ResultLauncher folderPicker;

    /**
     * The launcher is registered while the activity is constructed, before onCreate can call
     * launch.
     */
    public FolderPickerActivity() {
        final FolderPickerCallback callback = new FolderPickerCallback();
        callback.activity = this;
        this.folderPicker = registerForResult(
            new ResultContract(2),
            callback
        );
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated, so returning here stops the picker
        // from opening twice.
        if (savedInstanceState != null) return;
        try {
            // Open the picker at the shared Pictures folder
            this.folderPicker.launch(
                DocumentsContract.buildDocumentUri(
                    "com.android.externalstorage.documents",
                    "primary:Pictures"
                )
            );
        } catch (final ActivityNotFoundException ignored) {
            // No installed app can handle the request, so the user is told and this otherwise
            // empty screen closes.
            Toast.makeText(
                this,
                R.string.folders_unavailable,
                Toast.LENGTH_LONG
            ).show();
            finish();
        }
    }
}
