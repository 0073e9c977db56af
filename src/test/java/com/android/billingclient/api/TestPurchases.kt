package com.android.billingclient.api

/** Test code only: the purchases the billing stand-in's store holds for this user (null or empty: unpaid). */
object TestPurchases {
    fun set(purchases: List<Purchase>?) {
        BillingClient.sTestPurchases.clear()
        purchases?.let { BillingClient.sTestPurchases.addAll(it) }
    }
}
