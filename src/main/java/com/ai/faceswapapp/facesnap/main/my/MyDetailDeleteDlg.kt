package com.ai.faceswapapp.facesnap.main.my

import android.content.Context
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.main.creator.widget.CreatorDeleteDlg

/**
 * "Delete this work?" confirmation of the work detail page: CreatorDeleteDlg's dialog, reporting
 * itself as a MyDetailDeleteDlg. Delete reports submit, the other button cancel; both dismiss.
 */
class MyDetailDeleteDlg(context: Context?, callBack: CommonDlgCallBack<MyDetailDeleteDlg>?) :
    CreatorDeleteDlg(context, object : CommonDlgCallBack<CreatorDeleteDlg> {
        override fun onCancel(intValue: Int?, strValue: String?, bean: CreatorDeleteDlg?) {
            callBack?.onCancel(intValue, strValue, bean as? MyDetailDeleteDlg)
        }

        override fun onSubmit(intValue: Int?, strValue: String?, bean: CreatorDeleteDlg?) {
            callBack?.onSubmit(intValue, strValue, bean as? MyDetailDeleteDlg)
        }
    })
