/*
 * Keeps recent template photos as a JSON list under "key_photo_local_template_all", with the
 * newest first and at most three entries. Reading and saving work like the photo manager. The
 * difference is that put inserts at the front and trims from the back, so the oldest entry is the
 * one dropped.
 */
package com.ai.faceswapapp.facesnap.utils.local

import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.google.gson.reflect.TypeToken

object LocalPhotoTemplateManager {

    const val TAG = "LocalTemplateManager"

    fun getAll(): ArrayList<LocalPhotoBean> {
        val localTemplatePhoto = SPSys.getString("key_photo_local_template_all", "")
        return if (!TextEmptyUtil.isEmpty(localTemplatePhoto)) {
            try {
                val listType = object : TypeToken<ArrayList<LocalPhotoBean>>(){}.type
                val bean: ArrayList<LocalPhotoBean> = OpenGsonUtil.getGson().fromJson(localTemplatePhoto, listType)
                bean
            }catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        } else {
            arrayListOf()
        }
    }

    fun put(bean: LocalPhotoBean?) {
        bean?: return
        val all = getAll()
        bean.id = getAutoAddedID(all)
        // Inserting at index 0 keeps the list newest first, so the trim below always removes the
        // oldest entry.
        all.add(0, bean)
        all.forEach { L.v(TAG, "所有id:: ${it.id}") }
        // Keep only the three newest entries
        if (all.size > 3) {
            // Only one item is removed per call. That holds the cap only because each put adds
            // exactly one.
            all.removeLast()
        }
        all.forEach { L.v(TAG, "最后的id:: ${it.id}") }
        put(all)
    }

    /**
     * Public, so a caller can store a whole list directly. That skips the three-entry cap and id
     * assignment.
     */
    fun put(list: ArrayList<LocalPhotoBean>) {
        val json = CommonUtils.listToJson(list)
        if (!TextEmptyUtil.isEmpty(json)) {
            SPSys.putString("key_photo_local_template_all", json)
        } else {
            SPSys.putString("key_photo_local_template_all", "")
        }
    }

    // One above the highest stored id, 0 for an empty list
    fun getAutoAddedID(list: ArrayList<LocalPhotoBean>?): Int {
        // With stored ids [5, 4, 3], the result is 6. Since only the oldest entry is trimmed, new
        // ids keep rising.
        if ((list?.size?:0) <= 0) return 0
        var highest = list?.get(0)?.id?: 0
        list?.forEach { if (it.id > highest) { highest = it.id } }
        return highest + 1
    }

}
