/*
 * Makes one PraiseDialogNetworkImpl per config and reads BSDK_SERVER_URL on every getHost call, so
 * a URL set later, as the tests do, is picked up.
 */
package com.bytedance.ttgame.module.rating.configration

import app.optional.rating.PraiseDialogConfig
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

/** The praise dialog's config: the network to the praise server, and the server's base URL. */
class PraiseDialogConfigImpl(config: IRatingConfig) : PraiseDialogConfig {
    private val network = PraiseDialogNetworkImpl()

    override fun getNetwork() = network

    override fun getHost(): String = ChannelConstants.BSDK_SERVER_URL
}
