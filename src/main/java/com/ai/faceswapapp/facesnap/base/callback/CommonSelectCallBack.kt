/*
 * Single-method callback, usable as a lambda, passing a nullable position and item.
 */
package com.ai.faceswapapp.facesnap.base.callback

fun interface CommonSelectCallBack<T> {
    fun onSelect(position: Int?, bean: T?)
}
