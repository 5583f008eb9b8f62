/*
 * Shows an in-app rating prompt once remote settings list a market entry for the configured
 * channel. showRatingView(activity, config) sets up a lazily built settings source, stores a
 * one-shot callback, registers the shared listener and forces a settings update. The listener
 * parses the channel list and answers that callback, which unregisters the listener and, if
 * checkMarket agrees, hands over the dialog config, runs initMarket and then either asks the
 * server first or shows the prompt at once. Subclasses supply initMarket and may override
 * checkMarket.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import com.bytedance.news.common.settings.IndividualManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.praisedialoglib.callback.IPraiseDialogCallback
import com.bytedance.ttgame.framework.module.spi.IReleasable
import com.bytedance.ttgame.module.rating.api.IRatingService
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import com.bytedance.ttgame.module.rating.configration.PraiseDialogConfigImpl
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.optional.rating.ChannelMarket
import app.optional.rating.PraiseDialogCallbackListener
import app.optional.rating.PraiseDialogCfgManager
import app.optional.rating.PraiseDialogManager
import app.optional.rating.PraiseManager
import app.optional.rating.RatingCallback
import app.optional.rating.RatingManager
import app.main.SettingsUpdateListener
import timber.log.Timber

abstract class BaseRatingService : IReleasable, IRatingService {
    private val RATING_TAG = "gsdk_rating"
    private val SETTINGS_ID = "gsdk_rating_channel"
    /**
     * Result code from checkStatus that allows the praise prompt; any other code shows nothing.
     */
    private val DIALOG_ENABLE = 100;

    /**
     * Stays null until setCustomUICallback is called, and then the local-judge path notifies no
     * custom UI.
     */
    private var mCustomRatingListener: ICustomRatingDialog? = null;

    private val ratingManager: RatingManager;

    private val praiseEventFrom: String;

    /**
     * Holds the single pending settings answer; each checkSettingsChannel call replaces it, so
     * only the latest request receives the answer.
     */
    private var mSettingsCallback: ((Boolean, String?) -> Unit)? = null;

    /**
     * Created once and shared by every request, so the same instance can be registered and later
     * unregistered.
     */
    private val mSettingsUpdateListener: SettingsUpdateListener by lazy {
        object : SettingsUpdateListener {
            override fun onSettingsUpdate(settings: SettingsData?) {
                try {
                    val appSettings = settings?.appSettings
                    val data =
                            appSettings?.getString(SETTINGS_ID)
                    // A missing key gives null data; Gson then returns null, the non-null
                    // declaration throws, and the catch below answers.
                    val channels : List<ChannelMarket> = Gson().fromJson(data,
                            object : TypeToken<List<ChannelMarket?>?>() {}.type
                    )
                    val channelIterator: Iterator<ChannelMarket> = channels.iterator()
                    while (channelIterator.hasNext()) {
                        val channelMarket = channelIterator.next()
                        // The first entry whose channel equals the configured channel wins, e.g.
                        // entries for channels a and b with configured channel b answer true with
                        // b's market package; later duplicates are ignored.
                        if (channelMarket.channel() ==
                                SdkCoreData.getInstance().getConfig().getChannelOp()) {
                            mSettingsCallback?.invoke(true, channelMarket.marketPackage())
                            return
                        }
                    }
                }catch(e:Exception){
                    Timber.tag(RATING_TAG).d(e.toString())
                    mSettingsCallback?.invoke(true, null)
                    return
                }
                // Reached only when the list parsed and no entry matched the channel, including an
                // empty list.
                mSettingsCallback?.invoke(false, null)
            }
        }
    }

    init {
        // The configured app id, passed to PraiseManager.show as the event source.
        praiseEventFrom = SdkCoreData.getInstance().getConfig().appId
        ratingManager = RatingManager()
    }

    @Deprecated("230版本后废弃")
    override fun showRatingView(activity: Activity, callback: IRatingViewCallback) {
        Timber.tag(RATING_TAG).i("showRatingView.")
        ratingManager.show(activity, callback)
    }

    @Deprecated("230版本后废弃")
    override fun dismissRatingView() {
        Timber.tag(RATING_TAG).i("dismissRatingView.")
        ratingManager.dismiss()
    }

    @Deprecated("230版本后废弃")
    override fun onRelease() {
        Timber.tag(RATING_TAG).i("onRelease.")
        ratingManager.dismiss()
    }

    override fun setCustomUICallback(customRatingDialogListener: ICustomRatingDialog) {
        mCustomRatingListener = customRatingDialogListener
    }

    override fun showRatingView(activity: Activity, config: IRatingConfig) {
        // Order matters: the manager gets its settings source here, before checkSettingsChannel
        // asks it to update.
        val manager: IndividualManager = IndividualManager.obtainManager(SETTINGS_ID)
        // 初始化懒生成的setting源
        manager.init(LazySettingsConfig(activity))

        // Nothing is shown when the answer is false or checkMarket rejects the package.
        checkSettingsChannel(settingsCallback = { ok, packageName ->
            // Removed whatever the answer, so no stale callback fires on later updates.
            IndividualManager.obtainManager(SETTINGS_ID).unregisterListener(mSettingsUpdateListener)
            if (ok && checkMarket(activity, packageName)) {
                // 初始化调起的入参
                PraiseDialogManager.getInstance()
                        .show(
                                PraiseDialogConfigImpl(config),
                                activity.application
                        )
                // Runs after the dialog config is handed over and before either praise path
                // starts.
                initMarket();
                // serverJudge chooses between waiting for the server's checkStatus result and
                // showing the prompt straight away.
                if(config.serverJudge()) {
                    PraiseManager.getInstance()
                            .checkStatus(0L, 0L, object : RatingCallback() {
                                override fun onResult(code: Int, data: String?) {
                                    if (code == DIALOG_ENABLE) {
                                        // Passes the activity's base context here, while the local
                                        // path passes the activity itself.
                                        PraiseManager.getInstance().show(activity.baseContext, praiseEventFrom)
                                    }
                                }
                            })
                }else {
                    PraiseManager.getInstance().show(activity, praiseEventFrom)
                    // When this fires, the dialog callback is stored for the custom UI and the
                    // custom listener is told to show its own view.
                    PraiseDialogCfgManager.getInstance().setCallback(object : PraiseDialogCallbackListener() {
                        override fun onCallback(callback: IPraiseDialogCallback) {
                            CustomDialogManager.getInstance().setIPraiseDialogCallback(callback)
                            mCustomRatingListener?.onCustomRatingShow()
                        }
                    })
                }
            }
        })
    }

    private fun checkSettingsChannel(settingsCallback: (Boolean, String?) -> Unit) {
        // Stored before the listener is registered and an update is forced, so any answer the
        // listener gives reaches this request.
        mSettingsCallback = settingsCallback
        IndividualManager.obtainManager(SETTINGS_ID).registerListener(mSettingsUpdateListener, true)
        IndividualManager.obtainManager(SETTINGS_ID).updateSettings(true)
    }

    /**
     * Accepts every package by default, including null; subclasses can veto the prompt for a given
     * activity and market package.
     */
    open fun checkMarket(activity: Activity, marketPackage: String?): Boolean {
        return true;
    }

    /**
     * Called by showRatingView each time the settings answer and checkMarket allow the prompt.
     */
    abstract fun initMarket();
}
