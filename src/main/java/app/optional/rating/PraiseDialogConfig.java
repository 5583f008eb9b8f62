/*
 * PraiseManager's network and the base URL it appends /praise paths to.
 */
package app.optional.rating;

public interface PraiseDialogConfig {
    RatingNetwork getNetwork();

    /** The praise server's base URL. */
    String getHost();
}
