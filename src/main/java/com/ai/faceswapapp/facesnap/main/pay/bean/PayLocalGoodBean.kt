/*
 * Bean carrying two price fields, price_str and micro_price, as strings.
 */
package com.ai.faceswapapp.facesnap.main.pay.bean

import com.ai.faceswapapp.facesnap.base.BaseBean

class PayLocalGoodBean : BaseBean() {
    var price_str: String = ""
    var micro_price: String = ""
}
