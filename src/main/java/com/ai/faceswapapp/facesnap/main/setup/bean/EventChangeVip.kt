package com.ai.faceswapapp.facesnap.main.setup.bean

import java.io.Serializable

/**
 * VIP 状态变化了（购买、恢复或过期），页面收到后刷新会员相关的显示
 */
class EventChangeVip : Serializable {


}
