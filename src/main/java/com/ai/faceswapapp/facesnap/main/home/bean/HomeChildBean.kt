package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

/**
 * One placeholder cell of the empty My grid (HomeMyEmptyAdapter only counts them).
 */
class HomeChildBean : BaseBean()
