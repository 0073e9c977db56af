package com.ai.faceswapapp.facesnap.widget.indicator.annotation

/**
 *
 * slide mode annotation
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class AIndicatorSlideMode
