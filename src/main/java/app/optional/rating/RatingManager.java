/*
 * Keeps at most one dialog: show dismisses the previous one first, and dismiss clears the field so
 * a second call does nothing.
 */
package app.optional.rating;

import android.app.Activity;
import android.app.AlertDialog;

import com.bytedance.ttgame.module.rating.api.IRatingViewCallback;

/** The deprecated rating view: a rating dialog over the game's activity that tells the game the choice. */
public class RatingManager {
    private AlertDialog mDialog;

    public void show(Activity activity, IRatingViewCallback callback) {
        dismiss();
        mDialog = PraiseManager.showDialog(activity, rate -> {
            if (rate) {
                // The market opens before the game is told the choice.
                PraiseManager.openMarket(activity);
            }
            callback.onResult(rate);
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
