/*
 * Gets checkStatus's code and the raw body, the body null when the GET failed.
 */
package app.optional.rating;

public abstract class RatingCallback {
    public abstract void onResult(int code, String data);
}
