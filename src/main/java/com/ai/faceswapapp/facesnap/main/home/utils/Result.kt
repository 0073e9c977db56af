/*
 * Pairs a face count with its Face list; nothing here keeps face_num equal to the list size.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

data class Result(
    val face_num: Int,
    val face_list: List<Face>
)
