// Stand-in for the host SDK's core data: the config that the host sets, with its app id and channel.
package com.bytedance.ttgame.sdk.module.core.internal;

public class SdkCoreData {
    private static final SdkCoreData INSTANCE = new SdkCoreData();
    private Config mConfig;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return mConfig;
    }

    public void setConfig(Config config) {
        mConfig = config;
    }

    public static class Config {
        private final String mAppId;
        private final String mChannelOp;

        public Config(String appId, String channelOp) {
            mAppId = appId;
            mChannelOp = channelOp;
        }

        public String getAppId() {
            return mAppId;
        }

        public String getChannelOp() {
            return mChannelOp;
        }
    }
}
