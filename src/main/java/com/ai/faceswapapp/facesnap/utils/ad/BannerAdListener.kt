/*
 * Logs each banner SDK event and relays it to the optional ILoad callback; with a null callback,
 * events are only logged. Showing also sets the container's margins according to mFrom. Closing
 * hides the banner view held in the shared reference. That reference's element is read only at
 * close time, so it may be assigned after this listener is built.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.anythink.banner.api.ATBannerExListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import kotlin.jvm.internal.Ref

internal class BannerAdListener(private val mCallback: ILoad?, private val mFrom: Int, private val mContainer: FrameLayout?,  private val mBannerView: Ref.ObjectRef<ATBannerView>) : ATBannerExListener {
    override fun onDeeplinkCallback(isRefresh: Boolean, adInfo: ATAdInfo, isSuccess: Boolean) {
        Log.i(AdLoadUtils.TAG, "onDeeplinkCallback:$adInfo--status:$isSuccess")
        mCallback?.onDeeplinkCallback(isRefresh, adInfo, isSuccess)
    }

    override fun onDownloadConfirm(context: Context, adInfo: ATAdInfo, networkConfirmInfo: ATNetworkConfirmInfo) {
        Log.i(AdLoadUtils.TAG, "onDownloadConfirm:$adInfo networkConfirmInfo:$networkConfirmInfo")
        mCallback?.onDownloadConfirm(context, adInfo, networkConfirmInfo)
    }

    override fun onBannerLoaded() {
        Log.i(AdLoadUtils.TAG, "onBannerLoaded")
        mCallback?.onBannerLoaded()
    }

    override fun onBannerFailed(adError: AdError) {
        Log.i(AdLoadUtils.TAG, "onBannerFailed: " + adError.fullErrorInfo)

        mCallback?.onBannerFailed(adError)
    }

    override fun onBannerClicked(entity: ATAdInfo) {
        Log.i(AdLoadUtils.TAG, "onBannerClicked:$entity")
        mCallback?.onBannerClicked(entity)
    }

    override fun onBannerShow(entity: ATAdInfo) {
        Log.i(AdLoadUtils.TAG, "onBannerShow:$entity")
        mCallback?.onBannerShow(entity)
        // mFrom 1 and 2 expect a LinearLayout parent, and 3 and 0 expect a RelativeLayout parent;
        // any other value leaves the margins untouched. Example: mFrom 1 gives 10dp above and
        // below, while mFrom 2 gives only 20dp below.
        if (mFrom == 1) {
            var params: LinearLayout.LayoutParams? = null
            val layoutParams = mContainer?.layoutParams
            // Margins are set only when the params are of the expected LinearLayout type.
            // setMargins replaces all four sides, so any side given 0 loses its previous margin.
            if (layoutParams is LinearLayout.LayoutParams) {
                params = layoutParams as LinearLayout.LayoutParams?
            }
            val size = OpenScreenUtil.dp2px(10)
            params?.setMargins(0, size, 0, size)
            mContainer?.setLayoutParams(params)
        } else if (mFrom == 2) {
            var params: LinearLayout.LayoutParams? = null
            val layoutParams = mContainer?.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                params = layoutParams as LinearLayout.LayoutParams?
            }
            val size = OpenScreenUtil.dp2px(20)
            params?.setMargins(0, 0, 0, size)
            mContainer?.setLayoutParams(params)
        } else if (mFrom == 3) {
            var params: RelativeLayout.LayoutParams? = null
            val layoutParams = mContainer?.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                params = layoutParams as RelativeLayout.LayoutParams?
            }
            val size = OpenScreenUtil.dp2px(10)
            params?.setMargins(0, size, 0, 0)
            mContainer?.setLayoutParams(params)
        } else if (mFrom == 0) {
            var params: RelativeLayout.LayoutParams? = null
            val layoutParams = mContainer?.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                params = layoutParams as RelativeLayout.LayoutParams?
            }
            val size = OpenScreenUtil.dp2px(20)
            params?.setMargins(0, size, 0, 0)
            mContainer?.setLayoutParams(params)
        }
    }

    override fun onBannerClose(entity: ATAdInfo) {
        // Hides the banner view itself rather than the container, so the container keeps its
        // margins. Nothing happens if the reference holds no view.
        mBannerView.element?.visibility = View.GONE
        Log.i(AdLoadUtils.TAG, "onBannerClose:$entity")
        mCallback?.onBannerClose(entity)
    }

    override fun onBannerAutoRefreshed(entity: ATAdInfo) {
        Log.i(AdLoadUtils.TAG, "onBannerAutoRefreshed:$entity")
        mCallback?.onBannerAutoRefreshed(entity)
    }

    override fun onBannerAutoRefreshFail(adError: AdError) {
        Log.i(AdLoadUtils.TAG, "onBannerAutoRefreshFail: " + adError.fullErrorInfo)
        mCallback?.onBannerAutoRefreshFail(adError)
    }
}
