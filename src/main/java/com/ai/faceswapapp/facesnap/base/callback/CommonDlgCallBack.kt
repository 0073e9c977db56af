/*
 * Callback with cancel and submit hooks, each passing a nullable int, string and item.
 */
package com.ai.faceswapapp.facesnap.base.callback

interface CommonDlgCallBack<in T> {
    fun onCancel(intValue: Int?, strValue: String?, bean: T?)
    fun onSubmit(intValue: Int?, strValue: String?, bean: T?)
}
