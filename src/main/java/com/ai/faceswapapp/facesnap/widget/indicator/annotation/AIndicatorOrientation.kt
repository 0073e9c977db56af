package com.ai.faceswapapp.facesnap.widget.indicator.annotation

/**
 *
 * orientation annotation
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class AIndicatorOrientation
