/*
 * One shared holder; PraiseManager.show reads the listener once its posted task runs, and
 * openMarket reads marketPackage, where null leaves the market intent open to any app.
 */
package app.optional.rating

/** The praise dialog's options: the game's own dialog, and the market package to rate in. */
class PraiseDialogCfgManager private constructor() {
    private var listener: PraiseDialogCallbackListener? = null
    var marketPackage: String? = null

    fun setCallback(callback: PraiseDialogCallbackListener?) {
        listener = callback
    }

    fun getCallback() = listener

    companion object {
        private val instance = PraiseDialogCfgManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
