/*
 * Builds an ACTION_OPEN_DOCUMENT_TREE intent with an initial location, and reads its answer: the
 * returned tree Uri, or null when cancelled or empty. The request code ties the answer back in
 * BaseActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

/** Asks the system's folder picker for a folder tree, starting at a given folder. */
public final class ResultContract {
    final int requestCode;

    public ResultContract(int requestCode) {
        this.requestCode = requestCode;
    }

    Intent createIntent(Uri initialUri) {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);
    }

    Uri parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
