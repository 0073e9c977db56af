package com.ai.faceswapapp.facesnap.main.home

import android.os.Bundle
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template

/**
 * One home category page: HomeFragment makes one per Root_Data key and passes the key as the
 * "key_photo_key" argument. The rows are the earlier LookAllFragment's (feed rows of two, banner
 * rows of one). A tap goes to HomeFragment.mPhotoClickCallback, read at tap time, because
 * HomeFragment replaces that callback each time it inflates its view.
 */
class LookAllFragment : LookAllFragmentu4e4bu524du53efu7528u7684() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCallback(object : HomeFragment.HomeCallBack {
            override fun onSelectPhoto(
                section: Section?, index_section: Int?, template: Template?, index_template: Int?,
                key: String?
            ) {
                HomeFragment.mPhotoClickCallback?.onSelectPhoto(section, index_section, template, index_template, key)
            }
        })
    }
}
