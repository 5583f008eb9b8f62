// Stand-in for the host SDK's server addresses: the host sets them; the example and the tests point
// both at the stand-in server on 127.0.0.1.
package com.bytedance.ttgame.sdk.module.core.internal;

public class ChannelConstants {
    /** The settings server. */
    public static String GSDK_SERVER_URL;
    /** The praise server. */
    public static String BSDK_SERVER_URL;
}
