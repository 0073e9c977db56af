/*
 * Gathers one generation request's prompts, image URLs, step, seed and cfg numbers, size, batch
 * position and Lora list.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

/**
 * Every property is nullable with a null default, so callers may set any subset. A non-empty lora
 * list serializes only if Lora is also Serializable.
 */
data class GenerationParams(
    var checkpoint: String? = null,
    var cover: String? = null,

    var prompt: String? = null,
    var negative_prompt: String? = null,
    var face_image_url: String? = null,
    var pose_image_url: String? = null,
    var weight: Float? = null,
    var steps: Int? = null,
    var seed: Long? = null,
    var cfg: Float? = null,
    var width: Int? = null,
    var height: Int? = null,
    var batch_size: Int? = null,
    var batch_index: Int? = null,
    var batch_length: Int? = null,
    var lora: List<Lora>? = null,
    ): Serializable
