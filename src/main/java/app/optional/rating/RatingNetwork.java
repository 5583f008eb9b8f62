/*
 * PraiseManager passes retryCount 0 and an empty header map; a thrown exception becomes
 * checkStatus's code or, for a report, a log line.
 */
package app.optional.rating;

import java.util.Map;

/** The praise dialog's only way to its server. */
public interface RatingNetwork {
    String executeGet(int retryCount, String url) throws Exception;

    String executePost(int retryCount, String url, Map<String, String> headers) throws Exception;

    /** The result code that a failed request answers with. */
    int checkResponseException(Throwable throwable);
}
