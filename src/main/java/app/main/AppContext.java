/*
 * Keeps one static Context, null until setContext, which stores the application context of
 * whatever it is given.
 */
package app.main;

import android.content.Context;

/** The application context, set by the host at start. */
public final class AppContext {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }
}
