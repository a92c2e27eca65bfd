package app.common.pool

import androidx.lifecycle.MutableLiveData

/**
 * Tells the open web screen that labels changed (true); the web screen clears it (false) when it
 * closes.
 */
object LabelEventBus {
    @JvmField
    val bus = MutableLiveData<Boolean>()
}
