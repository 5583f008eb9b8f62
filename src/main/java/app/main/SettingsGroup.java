/*
 * Retained at runtime, giving a settings group its name and default key.
 */
package app.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SettingsGroup {
    String name();

    String defaultKey();
}
