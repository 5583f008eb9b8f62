/*
 * show only stores the two values; PraiseManager reads config for each request and application
 * when opening the market, so both stay null until show runs.
 */
package app.optional.rating

import android.app.Application

/** Keeps the praise dialog's config and the application for PraiseManager. */
class PraiseDialogManager private constructor() {
    var config: PraiseDialogConfig? = null
        private set
    var application: Application? = null
        private set

    fun show(config: PraiseDialogConfig, application: Application) {
        this.config = config
        this.application = application
    }

    companion object {
        private val instance = PraiseDialogManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
