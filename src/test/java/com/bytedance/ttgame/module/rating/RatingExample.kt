/*
 * Runs one rating prompt against a StubServer for a chosen channel and prints what the player
 * would see, asserting nothing.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The example, outside the plain test run: the host shows the rating prompt for the channel that -Dchannel names. */
@RunWith(RobolectricTestRunner::class)
class RatingExample {
    @Test
    fun showRatingPrompt() {
        // Set with -Dchannel=name, else the default given here.
        val channel = System.getProperty("channel", "googleplay")
        startHost(channel)
        RatingService().showRatingView(Robolectric.buildActivity(Activity::class.java).setup().get(), IRatingConfig { true })
        // Waits up to 3000 ms for PraiseDialogActivity; null, printed as nothing shows, means no
        // prompt came for that channel.
        val seen = praiseDialog(3000)?.let {
            "the praise dialog shows \"${shadowOf(it).message}\" [${it.getButton(BUTTON_POSITIVE).text}] [${it.getButton(BUTTON_NEGATIVE).text}]"
        }
        println("Channel $channel: ${seen ?: "nothing shows."}")
    }
}
