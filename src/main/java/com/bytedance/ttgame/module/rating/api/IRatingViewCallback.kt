/*
 * Single-method interface, so Kotlin callers can pass a lambda.
 */
package com.bytedance.ttgame.module.rating.api

fun interface IRatingViewCallback {
    /** rate: the player chose to rate the game, and its market page opened; false: the other choice. */
    fun onResult(rate: Boolean)
}
