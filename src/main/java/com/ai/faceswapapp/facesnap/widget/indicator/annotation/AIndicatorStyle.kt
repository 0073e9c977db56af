package com.ai.faceswapapp.facesnap.widget.indicator.annotation

/**
 *
 * style annotation
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class AIndicatorStyle
