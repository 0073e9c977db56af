/*
 * Declares a marker annotation with no members, kept at runtime so that reflection can see it.
 */
package com.ai.faceswapapp.facesnap.main.setup.widget

@Retention(AnnotationRetention.RUNTIME)
annotation class TranslateSpeed
