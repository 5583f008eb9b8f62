/*
 * checkMarket remembers the package it is asked about before the base class checks it; initMarket
 * hands the last such package, null if none, to PraiseDialogCfgManager, where
 * PraiseManager.openMarket reads it.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import app.optional.rating.PraiseDialogCfgManager

/** The rating service that the host creates: it rates in the market package that the channel setting gives. */
class RatingService : BaseRatingService() {
    private var marketPackage: String? = null

    override fun checkMarket(activity: Activity, marketPackage: String?): Boolean {
        this.marketPackage = marketPackage
        return super.checkMarket(activity, marketPackage)
    }

    override fun initMarket() {
        PraiseDialogCfgManager.getInstance().marketPackage = marketPackage
    }
}
