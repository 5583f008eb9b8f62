/*
 * Single-method interface, so a game can pass a lambda.
 */
package com.bytedance.ttgame.module.rating.api.callback

/** The game's own rating dialog: told when to show; it reports the player's choice to CustomDialogManager. */
fun interface ICustomRatingDialog {
    fun onCustomRatingShow()
}
