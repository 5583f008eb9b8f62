/*
 * Drives RatingService end to end under Robolectric: startHost points both server URLs at one
 * StubServer and sets the app id and channel, each test prompts, and the helpers run the main
 * looper until an activity start, a dialog or a flag shows up. The rating classes keep their state
 * in shared singletons, so @Before clears the custom listener and every test starts its own host.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import app.main.AppContext
import app.main.SettingsDataProvider
import app.main.SettingsStorage
import app.optional.rating.PraiseDialogActivity
import app.optional.rating.PraiseDialogCfgManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import com.bytedance.ttgame.module.rating.configration.PraiseDialogNetworkImpl
import com.bytedance.ttgame.module.rating.settings.*
import com.bytedance.ttgame.module.rating.settings.RatingSettings.KEY
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import java.io.File
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import stubs.StubServer

/**
 * The host's app id; the custom dialog test expects it back as the report's from.
 */
const val APP_ID = "1128"
/**
 * Read relative to the working directory when the file's class loads; the storage test takes KEY's
 * array from this JSON.
 */
val SETTINGS = File("stubs/settings.json").readText()

/** The host's part: the stand-in server, the application context and the host config. */
fun startHost(channel: String): StubServer {
    val server = StubServer("""{"appSettings":$SETTINGS}""")
    // Both URLs lead to the one server, so every request a test causes reaches it.
    ChannelConstants.GSDK_SERVER_URL = server.url
    ChannelConstants.BSDK_SERVER_URL = server.url
    AppContext.setContext(getApplication())
    // A new config each call, so calling startHost again switches the channel, as the
    // failing-fetch test does.
    SdkCoreData.getInstance().config = SdkCoreData.Config(APP_ID, channel)
    return server
}

/** Runs the main looper until done() holds or the time is up. */
fun await(millis: Long = 5000, done: () -> Boolean): Boolean {
    // A wall-clock deadline, as requests run on real threads that idling the looper cannot finish.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/**
 * Waits for a started activity without taking it, then takes it; null when none starts within
 * millis.
 */
fun nextStarted(millis: Long = 5000) = shadowOf(getApplication()).run { await(millis) { peekNextStartedActivity() != null }; nextStartedActivity }

/** The built-in praise dialog, once Android starts the activity that holds it; null if none. */
fun praiseDialog(millis: Long = 5000): AlertDialog? {
    val intent = nextStarted(millis) ?: return null
    assertEquals(PraiseDialogActivity::class.java.name, intent.component!!.className)
    // Robolectric only records the start, so the test builds the activity from the intent, and its
    // onCreate shows the dialog.
    Robolectric.buildActivity(PraiseDialogActivity::class.java, intent).setup()
    return getLatestAlertDialog() as AlertDialog
}

/** By name, so that the listeners that a prompt showing nothing leaves registered come last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class RatingServiceTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun prompt(serverJudge: Boolean, service: RatingService = RatingService()) =
        service.showRatingView(activity, IRatingConfig { serverJudge })

    /**
     * PraiseDialogCfgManager is one shared instance; clearing its listener lets a serverJudge true
     * prompt reach the built-in dialog.
     */
    @Before
    fun forgetCustomDialog() = PraiseDialogCfgManager.getInstance().setCallback(null)

    @Test
    fun listedChannelShowsPraiseDialogOrCustomDialog() {
        startHost("googleplay")
        prompt(true)
        assertTrue(praiseDialog()!!.isShowing)
        var customShown = false
        prompt(false, RatingService().apply { setCustomUICallback { customShown = true } })
        assertTrue(await { customShown })
    }

    @Test
    fun unlistedChannelOrFailedFetchShowsNothing() {
        startHost("unlisted")
        prompt(true)
        assertNull(nextStarted(1500))
        startHost("googleplay").stop()
        prompt(true)
        assertNull(nextStarted(1500))
        // A server given null instead of settings must make the request report failure.
        ChannelConstants.GSDK_SERVER_URL = StubServer("null").url
        assertFalse(RatingSettingsRequestServiceImpl().request().success)
    }

    /** Once reported, the praise status is no longer 100: the next prompt shows nothing. */
    @Test
    fun rateOpensMarketInSettingPackageAndIsReported() {
        val server = startHost("galaxy")
        prompt(true)
        praiseDialog()!!.getButton(BUTTON_POSITIVE).performClick()
        val market = nextStarted()
        // The market intent must be limited to the package expected for the galaxy channel.
        assertEquals("market://details?id=${activity.packageName}", market.dataString)
        assertEquals("com.sec.android.app.samsungapps", market.`package`)
        assertTrue(await { server.reports.isNotEmpty() })
        assertEquals("rate", server.reports[0]["choice"])
        prompt(true)
        assertNull(nextStarted(1500))
    }

    @Test
    fun customDialogChoiceIsReportedAndUnsplittableUrlSendsNothing() {
        val server = startHost("googleplay")
        prompt(false, RatingService().apply { setCustomUICallback { CustomDialogManager.getInstance().onChoose(false) } })
        assertTrue(await { server.reports.isNotEmpty() })
        assertEquals(mapOf("from" to APP_ID, "choice" to "later"), server.reports[0])
        // Asserts that a URL without scheme or host gives null and that no second report arrives.
        assertNull(PraiseDialogNetworkImpl().executePost(0, "no url", HashMap()))
        assertEquals(1, server.reports.size)
    }

    @Test
    fun deprecatedRatingViewTellsChoiceAndCloses() {
        startHost("googleplay")
        val service = RatingService()
        var choice: Boolean? = null
        // The dialog is taken right after this call, without running the looper, and Later is
        // clicked.
        service.showRatingView(activity, IRatingViewCallback { choice = it })
        (getLatestAlertDialog() as AlertDialog).getButton(BUTTON_NEGATIVE).performClick()
        assertTrue(await { choice == false })
        service.showRatingView(activity, IRatingViewCallback { })
        val dialog = getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        service.dismissRatingView()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun storedSettingFollowsFetchAndVersionRules() {
        startHost("googleplay")
        // Reads the stored setting from the Gsdk_rating file; empty before any fetch.
        val settings = `RatingSettings$$Impl`(SettingsStorage(activity, "Gsdk_rating"))
        assertEquals("", settings.ratingChannel())
        // The prompt fetches the settings; waiting for the started activity gives that fetch time
        // to save.
        prompt(true)
        nextStarted()
        // After this the stored value must equal the served array as a JSON string.
        settings.updateSettings(null)
        val served = JSONObject(SETTINGS).getJSONArray(KEY).toString()
        assertEquals(served, settings.ratingChannel())
        settings.updateSettings(SettingsData(JSONObject(), "token"))
        assertEquals(served, settings.ratingChannel())
        // Even [] saved under KEY must not replace what is already stored.
        SettingsDataProvider.getInstance(activity).saveSettings(KEY, SettingsData(JSONObject().put(KEY, "[]"), null))
        settings.updateSettings(null)
        assertEquals(served, settings.ratingChannel())
    }
}
