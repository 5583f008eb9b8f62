/*
 * Plain holder; both values are nullable, as an entry of the setting may lack either.
 */
package app.optional.rating

/** One entry of the gsdk_rating_channel setting, read by Gson: a channel and the market package it rates in. */
class ChannelMarket(private val channel: String?, private val marketPackage: String?) {
    fun channel() = channel

    fun marketPackage() = marketPackage
}
