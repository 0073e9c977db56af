/*
 * Keeps up to three photo records for the video page as one JSON list in SPSys preferences, newest
 * first. put with a bean reads the list through getAll, gives the bean the next id, inserts it at
 * the front and saves the trimmed list with the list overload.
 */
package com.ai.faceswapapp.facesnap.main.video.utils

import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.google.gson.reflect.TypeToken

/**
 * 视频页面单独使用的一个在本地保存 上传照片的地址 仅本地,不上传到服务器
 */
object LocalVideoUserUploadPhotoManager {

	/**
	 * 全部通过json解析获取
	 */
	fun getAll(): ArrayList<LocalPhotoBean> {
		// A blank or unparsable JSON value yields a new empty list rather than an error.
		val json = SPSys.getString("key_local_video_user_upload_photo_manager","")
		if (!StringChecker.isEmpty(json)){
			try {
				var type = object : TypeToken<ArrayList<LocalPhotoBean>>() {}.type
				val bean: ArrayList<LocalPhotoBean> = OpenGsonUtil.getGson().fromJson(json, type)
				return bean
			}catch (e:Exception){
				e.printStackTrace()
				return arrayListOf()
			}
		}
		return arrayListOf()
	}

	/**
	 * 添加一个bean最多存储三个
	 */
	fun put(bean: LocalPhotoBean?){
		if (bean != null){
			var allList = getAll()
			bean.id = getAutoAddedID(allList)
			// With ids 2,1,0 stored, the new bean gets 3, the list becomes 3,2,1,0 and the oldest,
			// 0, is dropped.
			allList.add(0, bean)
			allList.forEach {
				L.v("LocalUserUploadPhotoManager", "所有id:: ${it.id}")
			}
			if (allList.size > 3){
				allList.removeLast()
			}
			allList.forEach {
				L.v("LocalUserUploadPhotoManager", "最后的id:: ${it.id}")
			}
			put(allList)
		}
	}

	/**
	 * 直接存全部的
	 */
	fun put(list: ArrayList<LocalPhotoBean>?){
		// When listToJson gives an empty result, an empty string is stored, which getAll reads
		// back as an empty list.
		val json = CommonUtils.listToJson(list)
		if (!StringChecker.isEmpty(json)){
			SPSys.putString("key_local_video_user_upload_photo_manager", json)
		}else{
			SPSys.putString("key_local_video_user_upload_photo_manager", "")
		}
	}


	// 取列表中最大的id加1,空列表时为0
	fun getAutoAddedID(list: ArrayList<LocalPhotoBean>?): Int {
		return if ((list?.size ?: 0) > 0){
			var maxId = list?.get(0)?.id ?: 0
			list?.forEach {
				if (it.id > maxId) {
					maxId = it.id
				}
			}
			maxId + 1
		}else{
			0
		}
	}


	const val TAG = "LocalUserUploadPhotoManager"
}
