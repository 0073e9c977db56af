package com.ai.faceswapapp.facesnap.base.callback

interface CommonSelectCallBack<T> {
    /**
     * Position is nullable, so a selection may carry no index.
     */
    fun onSelect(position: Int?, bean: T)
}
