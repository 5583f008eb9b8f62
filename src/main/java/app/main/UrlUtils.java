/*
 * One static helper over android.net.Uri; the params map fills as a side effect and stays
 * untouched when null is returned.
 */
package app.main;

import android.net.Uri;
import android.util.Pair;

import java.util.Map;

public final class UrlUtils {
    /**
     * Splits a URL into its base (scheme and host) and its path, and moves its query into params.
     * Returns null when the URL has no scheme or host.
     */
    public static Pair<String, String> splitUrl(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getEncodedAuthority() == null) return null;
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return Pair.create(uri.getScheme() + "://" + uri.getEncodedAuthority(), uri.getEncodedPath());
    }
}
