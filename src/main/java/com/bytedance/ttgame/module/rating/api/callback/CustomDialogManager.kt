/*
 * One shared instance links the game's dialog to the praise callback; onChoose before any
 * setIPraiseDialogCallback does nothing, and a later set replaces the earlier callback.
 */
package com.bytedance.ttgame.module.rating.api.callback

import com.bytedance.praisedialoglib.callback.IPraiseDialogCallback

/** Hands the choice made in the game's own rating dialog to the praise dialog's callback. */
class CustomDialogManager private constructor() {
    private var callback: IPraiseDialogCallback? = null

    fun setIPraiseDialogCallback(callback: IPraiseDialogCallback) {
        this.callback = callback
    }

    /** The game's dialog reports the player's choice here: true to rate, false for the other choice. */
    fun onChoose(rate: Boolean) {
        callback?.onChoose(rate)
    }

    companion object {
        private val instance = CustomDialogManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
