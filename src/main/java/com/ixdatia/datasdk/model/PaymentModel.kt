package com.ixdatia.datasdk.model

/**
 * Pay status: payment and contact are "1" when done; return_beginner is the retention offer.
 */
data class PaymentModel(
    @JvmField val payment: String = "",
    @JvmField val contact: String = "",
    @JvmField val return_beginner: ReturnBeginner? = null
)
