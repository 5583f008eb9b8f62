/*
 * Drives the praise prompt through one shared instance: checkStatus GETs /praise/status on a new
 * thread and posts the code and body to the main thread; show starts either the game's dialog or
 * PraiseDialogActivity; the callback opens the market on rate and POSTs /praise/report on a new
 * thread. The config and application come from PraiseDialogManager, the listener and market
 * package from PraiseDialogCfgManager, so PraiseDialogManager.show must run before any request or
 * choice.
 */
package app.optional.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.praisedialoglib.callback.IPraiseDialogCallback;

import org.json.JSONObject;

import java.util.HashMap;

import timber.log.Timber;

/** Asks the praise server whether to prompt, shows the praise dialog and reports the player's choice. */
public class PraiseManager {
    private static final PraiseManager INSTANCE = new PraiseManager();
    /**
     * Written by show and read when the callback reports; all prompts share it, so the last show's
     * from is what gets reported.
     */
    private String mFrom;

    /** The choice in the built-in dialog or the game's own: "rate" opens the market; both are reported. */
    final IPraiseDialogCallback callback = rate -> {
        if (rate) {
            openMarket(PraiseDialogManager.getInstance().getApplication());
        }
        PraiseDialogConfig config = PraiseDialogManager.getInstance().getConfig();
        String url = config.getHost() + "/praise/report?from=" + Uri.encode(mFrom) + "&choice=" + (rate ? "rate" : "later");
        // Kept off the main thread; a failed report is only logged, so the player sees nothing of
        // it.
        new Thread(() -> {
            try {
                config.getNetwork().executePost(0, url, new HashMap<>());
            } catch (Exception e) {
                Timber.tag("gsdk_rating").w(e);
            }
        }).start();
    };

    public static PraiseManager getInstance() {
        return INSTANCE;
    }

    /** Asks off the main thread and answers on it; a failed request answers checkResponseException's code. */
    public void checkStatus(long userId, long roleId, RatingCallback ratingCallback) {
        PraiseDialogConfig config = PraiseDialogManager.getInstance().getConfig();
        new Thread(() -> {
            int code;
            String data = null;
            try {
                data = config.getNetwork().executeGet(0, config.getHost() + "/praise/status?user_id=" + userId + "&role_id=" + roleId);
                // A body that is not JSON or lacks code throws here too, so the fallback code
                // arrives with that body still set.
                code = new JSONObject(data).getInt("code");
            } catch (Exception e) {
                code = config.getNetwork().checkResponseException(e);
            }
            // code and data are reassigned above, so the posted task needs these final copies.
            int result = code;
            String body = data;
            new Handler(Looper.getMainLooper()).post(() -> ratingCallback.onResult(result, body));
        }).start();
    }

    /**
     * Decided once the caller returns: a listener set by then gets the callback for the game's own
     * dialog; else the built-in dialog opens in an activity of its own, as the context may be none.
     */
    public void show(Context context, String from) {
        mFrom = from;
        new Handler(Looper.getMainLooper()).post(() -> {
            PraiseDialogCallbackListener listener = PraiseDialogCfgManager.getInstance().getCallback();
            if (listener != null) {
                listener.onCallback(callback);
            } else {
                context.startActivity(new Intent(context, PraiseDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    static AlertDialog showDialog(Activity activity, IPraiseDialogCallback choice) {
        // Returns the dialog already showing; each button calls choice and the dialog then
        // dismisses itself, which lets PraiseDialogActivity finish.
        return new AlertDialog.Builder(activity)
                .setMessage("Enjoying the game? Please rate it.")
                .setPositiveButton("Rate", (dialog, which) -> choice.onChoose(true))
                .setNegativeButton("Later", (dialog, which) -> choice.onChoose(false))
                .show();
    }

    /** Opens the game's page in the market, in the setting's market package when there is one. */
    static void openMarket(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .setPackage(PraiseDialogCfgManager.getInstance().getMarketPackage()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
