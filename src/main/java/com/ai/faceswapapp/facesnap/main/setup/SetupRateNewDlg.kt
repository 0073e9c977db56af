package com.ai.faceswapapp.facesnap.main.setup

import android.content.Context
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack

/**
 * The rate dialog shown from the settings row and once on the video tab: the five-icon
 * SetupRateDlg, reporting to a callback typed for this class (submit gets the picked index 0..4).
 */
class SetupRateNewDlg(context: Context?, callBack: CommonDlgCallBack<SetupRateNewDlg>?) :
    SetupRateDlg(context, object : CommonDlgCallBack<SetupRateDlg> {
        override fun onCancel(intValue: Int?, strValue: String?, bean: SetupRateDlg?) {
            callBack?.onCancel(intValue, strValue, bean as? SetupRateNewDlg)
        }

        override fun onSubmit(intValue: Int?, strValue: String?, bean: SetupRateDlg?) {
            callBack?.onSubmit(intValue, strValue, bean as? SetupRateNewDlg)
        }
    })
