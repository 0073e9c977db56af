package com.ai.faceswapapp.facesnap.main.creator

import android.content.Context
import android.os.Bundle
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.main.setup.SetupRateDlg
import com.ai.faceswapapp.facesnap.utils.sp.SPSys

/**
 * The rating prompt of the creator page: SetupRateDlg's five icons, whose submit passes the
 * picked index 0..4, reporting itself as a CreatorRateDlg. Once shown it marks
 * "sp_key_creator_rate_dlg_has_show", which the creator page checks before showing it.
 */
class CreatorRateDlg(context: Context?, callBack: CommonDlgCallBack<CreatorRateDlg>?) :
    SetupRateDlg(context, object : CommonDlgCallBack<SetupRateDlg> {
        override fun onCancel(intValue: Int?, strValue: String?, bean: SetupRateDlg?) {
            callBack?.onCancel(intValue, strValue, bean as? CreatorRateDlg)
        }

        override fun onSubmit(intValue: Int?, strValue: String?, bean: SetupRateDlg?) {
            callBack?.onSubmit(intValue, strValue, bean as? CreatorRateDlg)
        }
    }) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPSys.putBoolean("sp_key_creator_rate_dlg_has_show", true)
    }
}
