/*
 * Uploads the file at mNewPath to Qiniu under the filter generator folder plus filename, using a
 * token from QiNiuServer. The outcome is only logged, and status 200 counts as success.
 */
package com.ai.faceswapapp.facesnap.main.video.utils

import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuServer
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuUtil
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.L

import java.io.File

object VideoProcessSuccess {
	private var TAG = "VideoProcessSuccess"
	fun newProcess(filename: String?, mNewPath: String?) {
		QiNiuUtil.upload(QiNiuServer.getToken(), File(mNewPath), CommonUtils.getFilterGeneratorFolder() + filename) { status, _ ->
			if (status == 200){
				L.v(TAG,"上传到七牛成功了 ${filename}")
			}else{
				L.v(TAG,"上传到七牛失败了 ${status}  filename: ${filename}")
			}
		}
	}
}
