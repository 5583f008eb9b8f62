/*
 * Adds the app id, channel and SDK version from the SDK core config to a request's params, reading
 * the config afresh on every call.
 */
package app.main;

import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import java.util.Map;

import app.optional.rating.BuildConfig;

/** The params that every request to the SDK's servers carries. */
public final class CommonParams {
    /** With overwrite false, a value the map already holds stays. */
    public static void putCommonParams(Map<String, String> params, boolean overwrite) {
        SdkCoreData.Config config = SdkCoreData.getInstance().getConfig();
        String[][] common = {{"app_id", config.getAppId()}, {"channel", config.getChannelOp()},
                {"sdk_version", BuildConfig.SDK_VERSION_NAME}};
        for (String[] param : common) {
            // With overwrite false and params {app_id=9}, app_id stays 9 while channel and
            // sdk_version are added.
            if (overwrite || !params.containsKey(param[0])) {
                params.put(param[0], param[1]);
            }
        }
    }
}
