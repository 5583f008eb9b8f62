/*
 * Single-method interface; the tests pass IRatingConfig { true } or { false }.
 */
package com.bytedance.ttgame.module.rating.api.configration

fun interface IRatingConfig {
    /** true: the praise server decides whether the built-in dialog shows; false: the game's own dialog shows. */
    fun serverJudge(): Boolean
}
