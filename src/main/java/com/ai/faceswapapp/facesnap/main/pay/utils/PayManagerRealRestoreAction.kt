package com.ai.faceswapapp.facesnap.main.pay.utils

/**
 * Singleton no-argument action that simply calls PayManagerReal.restore when invoked.
 */
internal object PayManagerRealRestoreAction : () -> Unit {
    override fun invoke() {
        PayManagerReal.restore()
    }
}
