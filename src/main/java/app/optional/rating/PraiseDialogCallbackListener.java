/*
 * Set through PraiseDialogCfgManager; PraiseManager.show then calls onCallback instead of starting
 * the built-in dialog.
 */
package app.optional.rating;

import com.bytedance.praisedialoglib.callback.IPraiseDialogCallback;

/** The game's own praise dialog: it gets the callback that takes the player's choice. */
public abstract class PraiseDialogCallbackListener {
    public abstract void onCallback(IPraiseDialogCallback callback);
}
