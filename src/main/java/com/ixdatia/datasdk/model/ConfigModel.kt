package com.ixdatia.datasdk.model

/**
 * App start config (home/start).
 */
data class ConfigModel(
    val home_vip_check: String = "",
    val contact_phone: String? = null,
    val kefu_url: String? = null,
    /** "1" lets the main screen upload the device logs (with the log upload experiment on). */
    val log_report: String = ""
)
