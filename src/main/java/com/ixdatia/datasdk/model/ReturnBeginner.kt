package com.ixdatia.datasdk.model

/**
 * The retention offer shown on leaving the pay page: type 1 or 2, two popup images with their
 * countdowns, and whether a coupon applies.
 */
data class ReturnBeginner(
    @JvmField val type: Int = 0,
    @JvmField val popup_image_1: String = "",
    @JvmField val popup_image_2: String = "",
    @JvmField val popup_image_1_countdown: Int = 0,
    @JvmField val popup_image_2_countdown: Int = 0,
    @JvmField val use_coupon: Int = 0
)
