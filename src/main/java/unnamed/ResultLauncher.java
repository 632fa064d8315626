/*
 * Starts the contract's intent under its request code, so the answer reaches
 * BaseActivity.onActivityResult. startActivityForResult throws ActivityNotFoundException when no
 * app can handle the intent.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

/** Starts a contract's request for its activity. */
public final class ResultLauncher {
    private final Activity activity;
    private final ResultContract contract;

    ResultLauncher(Activity activity, ResultContract contract) {
        this.activity = activity;
        this.contract = contract;
    }

    public void launch(Uri input) {
        activity.startActivityForResult(contract.createIntent(input), contract.requestCode);
    }
}
