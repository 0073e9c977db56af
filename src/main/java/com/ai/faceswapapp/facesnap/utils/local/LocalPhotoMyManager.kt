/*
 * Keeps the user's saved photo records as a single JSON list under the key "key_photo_all" in
 * SPSys. getAll parses that string into a list. put and delete each load the whole list, change it
 * and write the whole list back, so the stored string is always replaced as a unit.
 */
package com.ai.faceswapapp.facesnap.utils.local

import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.google.gson.reflect.TypeToken
import java.io.File

object LocalPhotoMyManager {
    const val TAG = "LocalManager"

    /**
     * A blank stored value and a parse failure both give an empty list, so a damaged string reads
     * as no photos rather than an error.
     */
    fun getAll(): ArrayList<LocalPhotoBean> {
        val localPhoto = SPSys.getString("key_photo_all", "")
        return if (!TextEmptyUtil.isEmpty(localPhoto)) {
            try {
                val listType = object : TypeToken<ArrayList<LocalPhotoBean>>(){}.type
                val bean: ArrayList<LocalPhotoBean> = OpenGsonUtil.getGson().fromJson(localPhoto, listType)
                bean
            }catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        } else {
            arrayListOf()
        }
    }

    /**
     * Each matching record's image file is deleted before the record is dropped. The result of
     * File.delete is ignored, so a file that is already gone does not keep the record. The list is
     * saved even when nothing matched.
     */
    fun delete(id: Int?): ArrayList<LocalPhotoBean> {
        val all = getAll()
        // Going through the iterator lets records be removed in the loop without a
        // ConcurrentModificationException.
        var iterator = all.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.id == id) {
                val photo_path = next.photo_path
                if (!TextEmptyUtil.isEmpty(photo_path)) {
                    val file = File(photo_path!!)
                    file.delete()
                }
                iterator.remove()
            }
        }
        put(all)
        return all
    }

    /**
     * A null bean is ignored. Otherwise it gets the next id and is appended at the end.
     */
    fun put(bean: LocalPhotoBean?) {
        bean?: return
        val all = getAll()
        bean.id = getAutoAddedID(all)
        all.add(bean)
        put(all)
    }

    private fun put(list: ArrayList<LocalPhotoBean>) {
        val json = CommonUtils.listToJson(list)
        if (!TextEmptyUtil.isEmpty(json)) {
            SPSys.putString("key_photo_all", json)
        } else {
            SPSys.putString("key_photo_all", "")
        }
    }

    // One above the highest stored id, 0 for an empty list
    private fun getAutoAddedID(list: ArrayList<LocalPhotoBean>?): Int {
        // For ids 3, 9 and 5, highest starts at 3, rises to 9 and the result is 10. A deleted id
        // comes back only if it was the highest one.
        if ((list?.size?:0) <= 0) return 0
        var highest = list?.get(0)?.id?: 0
        list?.forEach { if (it.id > highest) { highest = it.id } }
        return highest + 1
    }

}
