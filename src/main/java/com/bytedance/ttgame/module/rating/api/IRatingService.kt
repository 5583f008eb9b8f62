/*
 * Two ways to prompt: with an IRatingViewCallback, which is told the choice, or with an
 * IRatingConfig; setCustomUICallback supplies the game's own dialog.
 */
package com.bytedance.ttgame.module.rating.api

import android.app.Activity
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig

interface IRatingService {
    fun showRatingView(activity: Activity, callback: IRatingViewCallback)

    fun dismissRatingView()

    fun setCustomUICallback(customRatingDialogListener: ICustomRatingDialog)

    fun showRatingView(activity: Activity, config: IRatingConfig)
}
