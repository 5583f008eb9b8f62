/*
 * Declares the rating channel as a settings group with one string item, whose key, description and
 * owner the annotation takes from the constants below.
 */
package com.bytedance.ttgame.module.rating.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;

import app.main.SettingItem;
import app.main.SettingsGroup;

@SettingsGroup(name = "Gsdk_rating", defaultKey = RatingSettings.KEY)
public interface RatingSettings extends ISettings {
    String KEY = "gsdk_rating_channel";
    String DESC = "国内好评弹窗需要显示的渠道";
    String OWNER = "jordan.lee";

    @SettingItem(key = RatingSettings.KEY, description = RatingSettings.DESC, owner = RatingSettings.OWNER)
    String ratingChannel();
}
