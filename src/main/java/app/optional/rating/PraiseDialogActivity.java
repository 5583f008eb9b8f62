/*
 * Shows PraiseManager's dialog with the shared callback and finishes once that dialog is
 * dismissed, whether by a button or by cancelling.
 */
package app.optional.rating;

import android.app.Activity;
import android.os.Bundle;

/** Holds the built-in praise dialog, which needs an activity's window, and closes with it. */
public class PraiseDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PraiseManager.showDialog(this, PraiseManager.getInstance().callback).setOnDismissListener(dialog -> finish());
    }
}
