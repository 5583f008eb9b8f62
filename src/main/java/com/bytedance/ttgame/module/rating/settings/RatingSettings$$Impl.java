/*
 * Stores the rating-channel setting in a SettingsStorage. ratingChannel reads it back, and
 * updateSettings copies the key from a SettingsData's app settings into storage. Given null,
 * updateSettings decides whether to fetch from the shared provider, using a version stamp and a
 * migration flag that SettingsSpHelper keeps under the group name. Each write ends with apply and
 * records the settings token.
 */
package com.bytedance.ttgame.module.rating.settings;

import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import app.main.AppContext;
import app.main.ExposedManager;
import app.main.InstanceCreator;
import app.main.ServiceLocator;
import app.main.SettingsDataProvider;
import app.main.SettingsSpHelper;
import app.main.SettingsStorage;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class RatingSettings$$Impl implements RatingSettings {
    /**
     * Compared with the int stored under the group name; when they differ, updateSettings fetches
     * settings from the provider.
     */
    private static final int VERSION = 171750317;
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private SettingsStorage mStorage;
    private final InstanceCreator mInstanceCreator = new InstanceCreator() {
        @Override
        public <T> T create(Class<T> cls) {
            return null;
        }
    };
    private ExposedManager mExposedManager;
    private IEnsure iEnsure;

    public RatingSettings$$Impl(SettingsStorage storage) {
        mStorage = storage;
        mExposedManager = ExposedManager.getInstance(AppContext.getContext());
        iEnsure = ServiceLocator.getService(IEnsure.class);
    }

    @Override
    public String ratingChannel() {
        // Gives an empty string when there is no storage or the key has never been stored.
        return mStorage != null ? mStorage.contains(KEY) ? mStorage.getString(KEY)
            : "" : "";
    }

    public void updateSettings(SettingsData settings) {
        SettingsSpHelper settingsSpHelper = SettingsSpHelper.getInstance(AppContext.getContext());
        if (settings == null) {
            // A stamp that differs from VERSION, or was never stored, means the settings must be
            // fetched again.
            if (VERSION != settingsSpHelper.getInt("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings")) {
                settings = SettingsDataProvider.getInstance(AppContext.getContext()).fetchSettings(KEY);
                try {
                    // When exposed, the stamp is written only if the fetch returned data, so a
                    // null fetch is retried on the next call. When not exposed, the stamp is
                    // written either way.
                    if (mExposedManager.isExposed()) {
                        if (settings != null) {
                            settingsSpHelper.putInt("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings", VERSION);
                        }
                    } else {
                        settingsSpHelper.putInt("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings", VERSION);
                    }
                } catch (Throwable throwable) {
                    // If isExposed throws, the stamp is still written when the fetch succeeded,
                    // and the error goes to IEnsure if that service exists.
                    if (settings != null) {
                        settingsSpHelper.putInt("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings", VERSION);
                    }
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(throwable, "isUseOneSpForAppSettings error");
                    }
                }
            } else {
                // The stamp is current, so settings are fetched only when the helper already holds
                // this key for the group.
                if (settingsSpHelper.contains("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings", KEY)) {
                    settings = SettingsDataProvider.getInstance(AppContext.getContext()).fetchSettings(KEY);
                } else {
                    try {
                        if (settings == null) {
                            if (mExposedManager.isExposed()) {
                                // One-time migration: when exposed and not yet migrated, fetch
                                // once and set the flag so later calls skip this fetch.
                                if (!settingsSpHelper.hasMigrated("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings")) {
                                    settings = SettingsDataProvider.getInstance(AppContext.getContext()).fetchSettings(KEY);
                                    settingsSpHelper.markMigrated("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings");
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(throwable, "isUseOneSpForAppSettings error");
                        }
                    }
                }
            }
        }
        // With nothing fetched or no storage, nothing is written and the token is left unchanged.
        if (settings != null && mStorage != null) {
            JSONObject json = settings.getAppSettings();
            if (json != null) {
                // A JSON without the key leaves the old stored value in place, but apply and the
                // token update still run.
                if (json.has(KEY)) {
                    mStorage.putString(KEY, json.optString(KEY));
                }
            }
            mStorage.apply();
            settingsSpHelper.putToken("Gsdk_rating_com.bytedance.ttgame.module.rating.settings.RatingSettings", settings.getToken());
        }
    }
}
