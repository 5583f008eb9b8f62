/*
 * Told with the SettingsData of a settings fetch that succeeded.
 */
package app.main;

import com.bytedance.news.common.settings.api.SettingsData;

public interface SettingsUpdateListener {
    void onSettingsUpdate(SettingsData settings);
}
