package com.ixdatia.datasdk.model

/**
 * App start config (home/start).
 */
data class ConfigModel(
    val home_vip_check: String = "",
    val contact_phone: String? = null,
    val kefu_url: String? = null,
    /** "1" lets the main screen upload the device logs (with the log upload experiment on). */
    val log_report: String = "",
    /** Joined to relative image paths (AssessmentStore.baseUrl). */
    val base_url: String? = null,
    /** Sent with every request as costid and bucketlist (AssessmentStore). */
    val cost_id: String? = null,
    val bucket_ids: List<String>? = null
)
