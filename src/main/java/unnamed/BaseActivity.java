/*
 * Holds one contract and its callback. registerForResult returns a launcher for that contract.
 * When an answer comes back with the contract's request code, parseResult turns it into a Uri, or
 * null, and the callback gets it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.function.Consumer;

/** The screens' activity: hands a result that it asked for to its callback. */
public class BaseActivity extends Activity {
    private ResultContract contract;
    private Consumer<Uri> callback;

    /** Touches no context, so a constructor may call it. */
    public final ResultLauncher registerForResult(ResultContract contract, Consumer<Uri> callback) {
        // Only one registration is kept: a second call replaces the contract and callback of the
        // first.
        this.contract = contract;
        this.callback = callback;
        return new ResultLauncher(this, contract);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contract != null && requestCode == contract.requestCode) callback.accept(contract.parseResult(resultCode, data));
    }
}
