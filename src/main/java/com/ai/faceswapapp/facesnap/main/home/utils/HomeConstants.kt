package com.ai.faceswapapp.facesnap.main.home.utils

/**
 * homePage constant
 */
object HomeConstants
