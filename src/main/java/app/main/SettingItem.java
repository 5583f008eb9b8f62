/*
 * Retained at runtime, so reflection can read each item's key, description and owner.
 */
package app.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** One item of a settings group, stored under its key. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SettingItem {
    String key();

    String description();

    String owner();
}
